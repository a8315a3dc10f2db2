/*
 * A callback interface that delivers UART serial notification data as an int array.
 */
package com.bridezo;

public interface UARTSerialListener
{
    public void onUARTSerialNfy ( int[] data );
}
