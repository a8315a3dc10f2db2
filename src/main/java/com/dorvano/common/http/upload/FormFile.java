/*
 * Holds a file's name, extension, length and full contents in memory and serializes them through
 * Externalizable. The File constructor reads the bytes first, so a missing file fails before any
 * other field is set. writeExternal and readExternal must keep the same field order: bytes, name,
 * suffix, size. main writes one instance to disk, reads it back and writes the bytes out again as
 * a round-trip check.
 */
package com.dorvano.common.http.upload;

import java.io.Externalizable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;

public class FormFile implements Externalizable {
    private String fileName;
    private String suffix;
    private Long size;
    private byte[] bytes;
    
    /**
     * Externalizable needs a public no-argument constructor to rebuild instances before
     * readExternal fills them.
     */
    public FormFile(){}
    
    public FormFile(File file) throws IOException {
        this.fileName=file.getName();
        // readFile throws FileNotFoundException for a missing file, so this line runs before size
        // and suffix are set.
        this.bytes=readFile(file);
        if(file.exists()){
            size=file.length();
        }else{
            size=0l;
        }
        this.suffix=cutSuffix(fileName);
    }
    
      
    /**
     * Takes the text after the last dot: "a.tar.gz" gives "gz". A leading dot only, as in ".cfg"
     * where i is 0, or no dot at all gives "".
     */
    private String cutSuffix(String name) {
        int i = name.lastIndexOf(".");
        if(i>0){
            return name.substring(i+1);
        }else{
            return "";
        }
          
    }

    public static void main(String[] args) throws IOException, ClassNotFoundException {
        FormFile f=new FormFile(new File("D:\\workspaces\\saigame\\WebRoot\\jsp\\img\\time.png"));
        ObjectOutputStream out=new ObjectOutputStream(new FileOutputStream(new File("D:\\test.ob")));
        
        out.writeObject(f);
        out.flush();
        out.close();
        System.out.println("success");
        
        ObjectInputStream in=new ObjectInputStream(new FileInputStream(new File("D:\\test.ob")));
        f=(FormFile) in.readObject();
        System.out.println(f.getFileName());
        System.out.println(f.getSuffix());
        FileOutputStream fout=new FileOutputStream(new File("d:\\test2.png"));
        fout.write(f.getBytes());
        fout.close();
        in.close();
    }
    
    private byte[] readFile(File file) throws IOException {
        if(!file.exists())throw new FileNotFoundException(file.getPath());
            FileInputStream in=null;
            byte[] buff=null;
            try {
                in=new FileInputStream(file);
                // The buffer is sized from available() and filled by a single read call.
                int len=in.available();
                buff=new byte[len];
                in.read(buff);
            }finally{
                if(in!=null){
                    in.close();
                }
            }
        return buff;
    }    
    
    public byte[] getBytes() {
        return bytes;
    }

    public String getFileName() {
        return fileName;
    }

    /**
     * Unboxes the stored Long.
     */
    public long getSize() {
        return size;
    }

    public String getSuffix() {
        return suffix;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException,
            ClassNotFoundException {
        // Reads the fields in the order writeExternal wrote them; changing either method alone
        // breaks decoding.
        this.bytes=(byte[]) in.readObject();
        this.fileName=(String) in.readObject();
        this.suffix=(String) in.readObject();
        this.size=(Long) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(bytes);
        out.writeObject(fileName);
        out.writeObject(suffix);
        out.writeObject(size);
    }
        
}
