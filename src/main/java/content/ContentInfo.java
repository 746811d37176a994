/*
 * JSON-mapped description of a content item: a short title, a content URL and a list of headers,
 * each header giving a type, a URL, a width and a height. Fields are filled through the JsonField
 * names or the constructor and are read only through getters.
 */
package content;

import app.json.JsonField;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ContentInfo
{
    @JsonField("short_title")
    private String shortTitle;

    @JsonField("content_url")
    private String contentUrl;

    @JsonField("headers")
    private List<Header> headers;

    public ContentInfo()
    {
    }

    /**
     * Stores the given immutable list itself as headers, so getHeaders later returns that same
     * list.
     */
    public ContentInfo(String shortTitle, String contentUrl, ImmutableList<Header> headers)
    {
        this.shortTitle = shortTitle;
        this.contentUrl = contentUrl;
        this.headers = headers;
    }

    public String getShortTitle()
    {
        return shortTitle;
    }

    public String getContentUrl()
    {
        return contentUrl;
    }

    /**
     * Returns the stored list without copying it; after the no-argument constructor it stays null
     * until the field is set.
     */
    public List<Header> getHeaders()
    {
        return headers;
    }

    public static final class Header
    {
        @JsonField("type")
        private String type;

        @JsonField("url")
        private String url;

        /**
         * Width and height default to 0 when they are not set.
         */
        @JsonField("width")
        private int width;

        @JsonField("height")
        private int height;

        public int getHeight()
        {
            return height;
        }

        public String getType()
        {
            return type;
        }

        public String getUrl()
        {
            return url;
        }

        public int getWidth()
        {
            return width;
        }
    }
}
