/*
 * Holds a response body's length, media type and byte source, fixed at construction and returned
 * through the ResponseBody2 accessor overrides.
 */
package network;

import stream.Buffer;
import stream.BufferedSource;

public final class ResponseBody extends ResponseBody2
{
  public final long      contentLength;
  public final MediaType contentType;
  public final BufferedSource source;

  /**
   * The Buffer argument is kept as the BufferedSource, so source() hands back this same Buffer
   * object.
   */
  public ResponseBody(long contentLength, MediaType mediaType, Buffer bufferedSource)
  {
    this.contentType = mediaType;
    this.contentLength = contentLength;
    this.source = bufferedSource;
  }

  @Override
  public final long contentLength()
  {
    return this.contentLength;
  }

  @Override
  public final MediaType contentType()
  {
    return this.contentType;
  }

  @Override
  public final BufferedSource source()
  {
    return this.source;
  }
}
