/*
 * Sends a FormFile to a URL as a Java-serialized object in a POST body and returns the response.
 * It can also read one FormFile back from an incoming stream. upload4Stream opens the connection,
 * writes the object, then takes the response stream; upload4String drains that stream into text.
 * getUploadFile limits deserialization to FormFile and the field types it writes.
 */
package com.dorvano.common.http.upload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UploadHelper {
    private static final String CHARSET = "utf-8"; 
    
    
    public static FormFile getUploadFile(InputStream in) throws IOException, ClassNotFoundException{
        FormFile formFile=null;
        // A null stream returns null without reading.
        if(in!=null){
            ObjectInputStream oi=new ObjectInputStream(in){
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    // Any class name not on the allowed list stops the read with
                    // InvalidClassException before that class is resolved.
                    if(!isFormFileClass(desc.getName())){
                        throw new InvalidClassException(desc.getName(), "Unexpected class in upload stream");
                    }
                    return super.resolveClass(desc);
                }
            };
            formFile=(FormFile) oi.readObject();
        }
        return formFile;
    }
    
    
    /**
     * Allows FormFile, a byte array (descriptor "[B"), String, Long and Number, which the
     * serialized form of Long refers to as its superclass.
     */
    private static boolean isFormFileClass(String name){
        return FormFile.class.getName().equals(name)
                || "[B".equals(name)
                || "java.lang.String".equals(name)
                || "java.lang.Long".equals(name)
                || "java.lang.Number".equals(name);
    }
    
    private static HttpURLConnection initConnection(String actionUrl) throws IOException{
        URL url = new URL(actionUrl); 
        HttpURLConnection conn = null; 
        
        conn = (HttpURLConnection) url.openConnection(); 
        conn.setDoOutput(Boolean.TRUE); 
        conn.setRequestMethod("POST"); 
        conn.setUseCaches(Boolean.FALSE); 
        conn.setDoInput(Boolean.TRUE);
        // Redirects are not followed, and identity encoding asks for an uncompressed response
        // body.
        conn.setInstanceFollowRedirects(Boolean.FALSE);
        conn.setRequestProperty("Accept-Encoding","identity");
        conn.connect();
        return conn;
    }
      
    
    public static void main(String[] args) throws IOException {
        String r=upload4String("http://192.168.1.173:8080/saigame/pupload.do","D:\\test.png");
        System.out.println(r);
    }
    
    public static InputStream upload4Stream(String actionUrl, String filepath) throws IOException{
        HttpURLConnection conn = initConnection(actionUrl);
        FormFile formfile = new FormFile(new File(filepath)); 
        ObjectOutputStream outStream = null; 
        
        InputStream in=null;
        try{
            outStream = new ObjectOutputStream(conn.getOutputStream());
        
            outStream.writeObject(formfile);
            in = conn.getInputStream();
        }finally{
            if(outStream!=null){
                // Closing the object stream also closes the connection's output stream; the
                // returned input stream stays open for the caller.
                outStream.close();;
            }
        }
        return in;
    }  
    
    public static String upload4String(String actionUrl, String filepath) throws IOException{
        InputStream in=upload4Stream(actionUrl, filepath);
        
        byte[] buffer=new byte[1024];
        String ret="";
        // Appends each chunk decoded as UTF-8, and stops when read returns -1 at the end of the
        // stream or returns 0.
        while(true){
            int length=in.read(buffer);
            if(length <=0)break;
            ret+=new String(buffer,0,length,CHARSET);
        }
        return ret;
    }
      
}
