/*
 * OkHttp interceptor that logs each call under a tag chosen by the subclass. It logs the request
 * URL, the headers and a readable body with configured parameters masked, then the elapsed time,
 * the status and, when the subclass allows, the readable response body. Bodies are read from
 * copies or from OkHttp's buffer, so the request still goes out and the caller can still read the
 * response. Subclasses decide the tag, whether response bodies are logged and which keys get
 * masked.
 */
package net.soltevik.logging;

import app.logging.LogLevel;
import app.logging.Logger;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

public abstract class LoggingInterceptor implements Interceptor {
  private static final Charset UTF8 = Charset.forName("UTF-8");

  private final Logger logger;

  protected abstract String createTagFromRequest(final Request request);
  protected abstract boolean willLogResponseBody(final Request request);

  public LoggingInterceptor(final Logger logger){
      this.logger = logger;
  }

  /**
   * The default returns no keys, so maskSecureData leaves bodies unchanged.
   */
  protected String[] getSecureDataParameterKeys() {
    return new String[]{};
  }

  /**
   * Returns true when a Content-Encoding other than identity, such as gzip, is set; such bodies
   * are not logged.
   */
  private boolean bodyEncoded(Headers headers) {
    String contentEncoding = headers.get("Content-Encoding");
    return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request request = chain.request();
    String logTag = createTagFromRequest(request);

    RequestBody requestBody = request.body();
    boolean hasRequestBody = requestBody != null;

    // Request itself...
    log(logTag, "REQUEST");
    log(logTag, request.url().toString());

    if (hasRequestBody) {
      if (requestBody.contentType() != null) {
        log(logTag, "Content-Type: " + requestBody.contentType());
      }
      // A length of -1 means unknown and is not logged.
      if (requestBody.contentLength() != -1) {
        log(logTag, "Content-Length: " + requestBody.contentLength());
      }
    }

    Headers headers = request.headers();
    for (int i = 0, count = headers.size(); i < count; i++) {
      String name = headers.name(i);

      // Content-Type and Content-Length are reported from the body above, so header entries with
      // those names are skipped, compared case-insensitively.
      if (!"Content-Type".equalsIgnoreCase(name) && !"Content-Length".equalsIgnoreCase(name)) {
        log(logTag, name + ": " + headers.value(i));
      }
    }

    if (hasRequestBody && !bodyEncoded(request.headers())) {
      Buffer buffer = new Buffer();

      // Writes the body into a separate buffer used only for logging.
      requestBody.writeTo(buffer);

      Charset charset = UTF8;
      MediaType contentType = requestBody.contentType();
      if (contentType != null) {
        charset = contentType.charset(UTF8);
      }

      if (isPlaintext(buffer)) {
        log(logTag, maskSecureData(buffer.readString(charset)));
      }
    }

    // Response itself...
    long startNs = System.nanoTime();
    Response response;
    try {
      response = chain.proceed(request);
    } catch (Exception e) {
      // Logs the failure and rethrows it unchanged to the caller.
      log(logTag, "<-- HTTP FAILED: " + e);
      throw e;
    }

    long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

    if (response.isSuccessful()) {
      log(logTag, "RESPONSE - " + tookMs + "ms");
    }
    else {
      log(logTag, "ERROR - " + tookMs + "ms" + ", Code: " + response.code() + " " + (response.message().isEmpty() ? "" : response.message()));
    }

    if (!willLogResponseBody(request)) {
      log(logTag, "RESPONSE loglanmayacak");
    }
    else if (HttpHeaders.hasBody(response) && !bodyEncoded(response.headers())) {
      ResponseBody responseBody = response.body();
      long contentLength = responseBody.contentLength();
      BufferedSource source = responseBody.source();
      // Loading the whole body into the source's buffer lets it be inspected here while the caller
      // still reads it from the start.
      source.request(Long.MAX_VALUE); // Buffer the entire body.
      Buffer buffer = source.buffer();

      Charset charset = UTF8;
      MediaType contentType = responseBody.contentType();
      if (contentType != null) {
        charset = contentType.charset(UTF8);
      }

      if (!isPlaintext(buffer)) {
        log(logTag, "");
        log(logTag, "RESPONSE okunabilir text icermiyor.");
        return response;
      }

      if (contentLength != 0) {
        log(logTag, "");
        // Reads a clone so the logged text does not consume the buffered body; a length of -1,
        // meaning unknown, is still logged.
        log(logTag, buffer.clone().readString(charset));
      }
    }

    return response;
  }

  /**
   * Checks at most the first 64 bytes and 16 code points, working on a copy so the buffer is not
   * consumed. Any control character other than whitespace, such as a zero byte, marks the body as
   * binary, while text like {"a":1} passes.
   */
  private boolean isPlaintext(Buffer buffer){
    try {
      Buffer prefix = new Buffer();
      long byteCount = buffer.size() < 64 ? buffer.size() : 64;
      buffer.copyTo(prefix, 0, byteCount);
      for (int i = 0; i < 16; i++) {
        if (prefix.exhausted()) {
          break;
        }

        int codePoint = prefix.readUtf8CodePoint();

        if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
          return false;
        }
      }

      return true;
    }
    catch (EOFException e) {
      return false; // Truncated UTF-8 sequence.
    }
  }

  private void log(final String tag, final String message) {
      this.logger.logMessage(LogLevel.INFO, tag, message);
  }

  /**
   * For each key, finds the first key= and replaces that text, up to the next & or the end, with
   * key=XXXXXX. For example, with key password, user=a&password=secret&x=1 becomes
   * user=a&password=XXXXXX&x=1.
   */
  private String maskSecureData(String rawData) {
    for (String key : getSecureDataParameterKeys()) {
      int startIndex = rawData.indexOf(key + "=");
      if (startIndex != -1) {
        int endIndex = rawData.indexOf("&", startIndex);
        if (endIndex == -1) {
          endIndex = rawData.length();
        }

        rawData = rawData.replace(rawData.substring(startIndex, endIndex), key + "=XXXXXX");
      }
    }
    return rawData;
  }

}
