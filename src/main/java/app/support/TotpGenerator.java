/*
 * Produces a time-based one-time code from a secret string. The current UTC time is divided into
 * fixed steps, and the step count is turned into an 8-byte message. That message is signed with
 * HMAC-SHA1 using the secret's UTF-8 bytes as the key, and a 31-bit value is picked from the
 * signature by dynamic offset. That value is reduced to codeDigits decimal digits, with leading
 * zeros added as needed.
 */
package app.support;

import java.lang.reflect.UndeclaredThrowableException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class TotpGenerator {
  /**
   * Used as an index into powersOfTen, so only values 0 through 8 are valid.
   */
  private int codeDigits = 6;
  private final int[] powersOfTen = {
    1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000
  };
  private int timeStepSeconds = 60;

  public TotpGenerator() {}

  private List<Integer> toUnsignedInts(byte[] bytes) {
    List<Integer> ints = new ArrayList<>();
    for (byte b : bytes) {
      ints.add(Integer.parseInt(Integer.toHexString(b & 255), 16));
    }
    return ints;
  }

  private static byte[] toBigEndianBytes(long counter) {
    return new byte[] {
      (byte) (counter >> 56),
      (byte) (counter >> 48),
      (byte) (counter >> 40),
      (byte) (counter >> 32),
      (byte) (counter >> 24),
      (byte) (counter >> 16),
      (byte) (counter >> 8),
      (byte) counter
    };
  }

  private byte[] hmacSha1(byte[] key, byte[] data) {
    try {
      Mac hmacSha1;
      try {
        hmacSha1 = Mac.getInstance("HmacSHA1");
      } catch (NoSuchAlgorithmException e) {
        // If this alternate name is also missing, its exception is caught below and rethrown
        // wrapped in UndeclaredThrowableException.
        hmacSha1 = Mac.getInstance("HMAC-SHA-1");
      }
      hmacSha1.init(new SecretKeySpec(key, "RAW"));
      return hmacSha1.doFinal(data);
    } catch (GeneralSecurityException gse) {
      throw new UndeclaredThrowableException(gse);
    }
  }

  public String generate(String secretKey) {
    // Epoch milliseconds divided by 1000 and by 60; for example, 125000 ms gives counter 2.
    long timeCounter =
        Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                .getTime()
                .getTime()
            / 1000L
            / this.timeStepSeconds;
    byte[] msg = new byte[8];
    byte[] timeBytes = toBigEndianBytes(timeCounter);
    // The counter bytes are copied in reverse order, least significant byte first
    for (int i = 0; i < msg.length && i < timeBytes.length; i++) {
      // With counter 2, toBigEndianBytes gives seven zeros then 2, so msg becomes 2 followed by
      // seven zeros.
      msg[(msg.length - 1) - i] = timeBytes[i];
    }
    List<Integer> digits =
        toUnsignedInts(hmacSha1(secretKey.getBytes(Charset.forName("UTF-8")), msg));
    // The low four bits give an offset from 0 to 15, so with a 20-byte signature the index offset
    // + 3 is at most 18 and stays in range.
    int offset = digits.get(digits.size() - 1).intValue() & 15;
    // Masking the first byte with 127 clears the sign bit, so binary is never negative.
    int binary =
        ((digits.get(offset).intValue() & 127) << 24)
            | ((digits.get(offset + 1).intValue() & 255) << 16)
            | ((digits.get(offset + 2).intValue() & 255) << 8)
            | (digits.get(offset + 3).intValue() & 255);
    // With codeDigits 6, binary 1234004321 becomes 4321 here and is padded to "004321" below.
    String otpCode = Integer.toString(binary % this.powersOfTen[this.codeDigits]);
    while (otpCode.length() < this.codeDigits) {
      otpCode = "0" + otpCode;
    }
    return otpCode;
  }
}
