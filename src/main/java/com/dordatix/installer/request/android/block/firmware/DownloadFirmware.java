/*
 * Downloads the firmware image from the URL that IsFirmwareUpdateNeeded stores, then downloads a
 * checksum file at that URL plus ".md5". It compares that checksum with an MD5 digest computed
 * over the downloaded bytes. The two requests are nested, so the checksum is fetched only after
 * the firmware arrives. Only a matching digest stores the bytes as the device firmware parameter
 * and finishes the block. Every failure path goes through reportError, which records one install
 * error and raises a ProductInstallException through the context.
 */
package com.dordatix.installer.request.android.block.firmware;

import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.installer.block.product_install.error.ShowProductInstallError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.ProductInstallException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class DownloadFirmware extends Block {

   public enum Error {
      FAILED_FIRMWARE_DOWNLOAD,

      FAILED_CHECKSUM_DOWNLOAD,
      FAILED_CHECKSUM_PARSING,
      FAILED_CHECKSUM_VERIFICATION;
   }

   /**
    * Kept in a field so the nested success callback can build the checksum URL from it.
    */
   private String firmwareUrl;

   public DownloadFirmware() {
      addProvidedParameter(RequestParameters.firmwareUrl);
      addRequiredParameter(SharedParameters.dordatixDeviceFirmware);
   }

   @Override
   public final void execute() {
      firmwareUrl = getRequiredParameter(RequestParameters.firmwareUrl);
      new StringBuilder().append("FIRMWARE URL ").append(firmwareUrl);
      final HttpClient client = HttpClientImpl.builder().build();
      client.getData(firmwareUrl, null, new HttpClientListener() {
         @Override public void onSuccess(int statusCode, Map<String, String> headers, final byte[] firmwareData) {
            // A fresh client fetches the checksum file, e.g. a firmware URL ending in fw.bin gives
            // one ending in fw.bin.md5.
            HttpClientImpl.builder().build().getData(firmwareUrl + ".md5", null, new HttpClientListener() {
               @Override public void onSuccess(int statuCode, Map<String, String> headers, byte[] checksumData) {
                  String checksum = null;
                  try {
                     String checksumContent = new String(checksumData, "utf-8");
                     // Keeps the text before the first space and trims it, so "abc123  fw.bin"
                     // yields "abc123", and a file holding only "abc123\n" also yields "abc123".
                     checksum = checksumContent.split(" ")[0].trim();
                     new StringBuilder().append("md5sum :'").append(checksum).append("'");
                  } catch (UnsupportedEncodingException e) {
                     Logger.exceptionLogger.log(e);
                     reportError(Error.FAILED_CHECKSUM_PARSING);
                     return;
                  }

                  try {
                     MessageDigest digest = MessageDigest.getInstance("MD5");
                     StringBuilder generatedChecksum = new StringBuilder();
                     for (byte generatedByte : digest.digest(firmwareData)) {
                        // Masking with 0xFF stops sign extension, so byte -1 becomes 255 and
                        // prints "ff" rather than "ffffffff".
                        String hexGeneratedByte = Integer.toHexString(generatedByte & 0xFF);
                        // Pads single-digit values so each byte takes two characters, e.g. 10
                        // gives "a" then "0a", keeping the digest string 32 characters long.
                        while (hexGeneratedByte.length() < 2) {
                           hexGeneratedByte = "0" + hexGeneratedByte;
                        }
                        generatedChecksum.append(hexGeneratedByte);
                     }
                     String checkSumToString = generatedChecksum.toString();
                     new StringBuilder().append("generatedChecksum :'").append(checkSumToString).append("'");
                     // The comparison is exact and case-sensitive against the lowercase hex built
                     // above.
                     if (checksum.equals(checkSumToString)) {
                        Logger.info("DordatixDeviceFirmware checksum OK");
                        setParameter(SharedParameters.dordatixDeviceFirmware, firmwareData);
                        finish();
                     } else {
                        Logger.error("DordatixDeviceFirmware checksum KO");
                        reportError(Error.FAILED_CHECKSUM_VERIFICATION);

                     }
                  } catch (NoSuchAlgorithmException e) {
                     Logger.exceptionLogger.log(e);
                     reportError(Error.FAILED_CHECKSUM_VERIFICATION);
                  }
               }

               @Override public boolean onFailure(int statuCode, Map<String, String> headers, byte[] errorResponse, Throwable exception, boolean recurrent) {
                  reportError(Error.FAILED_CHECKSUM_DOWNLOAD);
                  return true;
               }
            });
         }

         @Override public boolean onFailure(int statuCode, Map<String, String> headers, byte[] errorResponse, Throwable exception, boolean recurrent) {
            Logger.error("Error while downloading the firmware [" + statuCode + "] " + exception);
            reportError(Error.FAILED_FIRMWARE_DOWNLOAD);
            return true;
         }
      });
   }

   /**
    * Maps each Error to an install error code and message stored under the product-install error
    * parameter, then hands the context a ProductInstallException. Callers do nothing after this
    * call, so the block does not finish.
    */
   private void reportError(Error error) {
      switch (error) {
         case FAILED_CHECKSUM_PARSING:
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(26, "Could not parse the checksum value"));
            break;
         case FAILED_CHECKSUM_DOWNLOAD:
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(25, "Could not download the checksum"));
            break;
         case FAILED_FIRMWARE_DOWNLOAD:
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(23, "Could not download the firmware"));
            break;
         case FAILED_CHECKSUM_VERIFICATION:
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(27, "Checksum mismatch with firmware"));
            break;
         default:
            setParameter(ShowProductInstallError.errorParameter, new RequestInstallError(23, "Error while downloading the firmware"));
            break;
      }
      context.handleException(new ProductInstallException());
   }

}
