/*
 * Streams a downloaded firmware file in chunks of up to 900 bytes; ObvezaBridge pulls them through
 * readFirmwarePacket. load opens the file and sets totalSize, and each readChunk returns the next
 * chunk. The call that reaches end of stream returns null, closes and deletes the file, and resets
 * the counters. state and firmwareError become 0 after load, 1 on each read and 2 once the whole
 * file was read. One shared instance holds all of this.
 */
package com.dordatix.libraries.base_install_obveza;

import com.dordatix.library.utils.log.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FirmwareMgr {

    // singleton
    static FirmwareMgr instance;

    public static FirmwareMgr getInstance(){
        if(instance == null)
            instance = new FirmwareMgr();

        return instance;
    }

    /**
     * The buffer is allocated once here and reused by every readChunk.
     */
    public FirmwareMgr(){
        buffer = new byte[bufferSize];
    }

    /**
     * Chunk size: a 2000-byte file goes out as 900, 900 and 200 bytes.
     */
    final int bufferSize = 900; // max taille des paquets obveza
    /**
     * -1 means no file is loaded; ObvezaBridge.getFirmwareSize reports it unchanged.
     */
    public int totalSize = -1;
    int bytesRead = 0;
    int state = 0;
    byte fillByte = 0;

    InputStream firmInput;
    File firmFile;

    byte[] buffer;

    /** The state as the install pager reads it (2: the firmware was sent whole, the station restarts). */
    public int firmwareError = 0;

    /**
     * firmwareError takes every state change, so the install pager sees 0, 1 or 2.
     */
    public void setState(int newState){
        new StringBuilder().append(state).append(" ---> ").append(newState);
        state = newState;
        firmwareError = newState;
    }

    public final byte[] readChunk(){

        byte[] bytes = null;

        new StringBuilder("bytes to read:").append(bytesRead).append("/").append(totalSize).append("   ,firmInput:").append(firmInput);
        int nb = 0;

        // Every call sets state 1 first, even when no file is loaded.
        setState(1);
        if(firmInput != null){ // state = 1
            try {

                // init buffer
                java.util.Arrays.fill(buffer, fillByte);
                nb = firmInput.read(buffer, 0, buffer.length);

                if(nb != -1) {
                    bytesRead += nb;
                    // A read may return fewer than 900 bytes; copyOf trims the chunk to the nb
                    // bytes actually read.
                    bytes = java.util.Arrays.copyOf(buffer, nb);
                    new StringBuilder("bytes.len:").append(bytes.length);
                    return bytes;
                }
                else{

                    // set complete cme stop
                    boolean complete = totalSize > 0 && (bytesRead / totalSize) == 1;
                    // Integer division gives 1 when bytesRead equals totalSize, for example
                    // 1800/1800. A short total such as 1700/1800 gives 0 and leaves state at 1.
                    if( complete ){
                        setState(2);
                    }

                    // reset state + clear IS etc
                    if(firmInput != null){
                        try {
                            firmInput.close();
                        } catch (IOException e) {
                            Log.exception(e);
                        }
                    }
                    // With the stream cleared, later calls return null at once until load runs
                    // again.
                    firmInput = null;
                    totalSize = -1;
                    bytesRead = 0;

                    // delete file
                    if(firmFile != null){
                        try{
                            firmFile.delete();
                        }catch(Exception e){
                            Log.exception(e);
                        }
                    }
                    firmFile = null;
                }

            } catch (IOException e) {
                Log.exception(e);
            }
        }

        return null;
    }

    /**
     * Opens the downloaded firmware file (in the cache directory, where DownloadService puts it)
     * for readChunk; totalSize becomes its length.
     */
    public final void load(android.content.Context context, String fileName) throws java.io.FileNotFoundException {
        // The cache path and the name are concatenated directly, so the path must end with a
        // separator for the file to sit inside the cache directory.
        firmFile = new File(com.dordatix.library.utils.UtilsFile.getCacheDirPath(context) + fileName);
        firmInput = new java.io.FileInputStream(firmFile);
        totalSize = (int) firmFile.length();
        bytesRead = 0;
        setState(0);
    }

    /**
     * Percentage of the firmware read so far (0 before a load).
     */
    public final int getProgress() {
        // Long arithmetic avoids overflow in the multiplication; 900 of 1800 bytes gives 50.
        return totalSize > 0 ? (int) (100L * bytesRead / totalSize) : 0;
    }
}
