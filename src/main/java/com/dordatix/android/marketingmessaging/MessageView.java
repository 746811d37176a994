package com.dordatix.android.marketingmessaging;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.squareup.picasso.Picasso;

/**
 * Renderer for {@link MarketingMessage}.
 */
public class MessageView extends FrameLayout {

    /**
     * Looked up once in initialize from the inflated mm_message_view layout.
     */
    private TextView title;
    private TextView subtitle;
    private ImageView image;
    private ImageView readBadge;

    @Nullable private OnClickListener externalListener;

    public interface Listener {
        void onMessageDetailRequested(@NonNull MarketingMessage message);
    }

    @Nullable private MarketingMessage message;
    @Nullable private Listener listener;

    public MessageView(Context context) {
        this(context, null);
    }

    /**
     * Uses mmMarketingMessagingStyle as the default style attribute. The four-argument constructor
     * passes defStyleRest to FrameLayout only. initialize still falls back to
     * MarketingMessaging_Widgets_Default.
     */
    public MessageView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.mmMarketingMessagingStyle);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize(context, attrs, defStyle);
    }

    public MessageView(Context context, AttributeSet attrs, int defStyle, int defStyleRest){
        super(context, attrs, defStyle, defStyleRest);
        initialize(context, attrs, defStyle);
    }


    /**
     * Needs a non-null campaign image URL, since toString() is called on it. The badge becomes
     * INVISIBLE rather than GONE, so it keeps its space and the text does not shift when a message
     * is seen.
     */
    public void setViewModel(@NonNull MarketingMessage message) {
        this.message = message;
        title.setText(message.campaign.getTitle());
        subtitle.setText(message.campaign.getSubtitle());

        Picasso.get().load(message.campaign.getImageUrl().toString())
                .fit().into(image, null);
        readBadge.setVisibility(message.seen ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The listener and message are read when the click happens. Nothing is forwarded until
     * setViewModel has set a message.
     */
    public void setListener(@Nullable Listener listener) {
        this.listener = listener;
        setOnClickListener((v) -> {
            if (this.message != null) {
                this.listener.onMessageDetailRequested(this.message);
            }
        });
    }

    private void initialize(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater.from(context).inflate(R.layout.mm_message_view, this);

        title = findViewById(R.id.marketing_view_title);
        subtitle = findViewById(R.id.marketing_view_subtitle);
        image = findViewById(R.id.marketing_view_icon);
        readBadge = findViewById(R.id.marketing_view_is_new);
        View view = findViewById(R.id.navigation_header_is_new);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarketingMessagingStyle, defStyle, R.style.MarketingMessaging_Widgets_Default);
        // Width comes from mm_navigation_content_offset, or wrap_content when unset. Height always
        // matches the parent.
        view.setLayoutParams(new LinearLayout.LayoutParams(typedArray.getLayoutDimension(R.styleable.MarketingMessagingStyle_mm_navigation_content_offset, ViewGroup.LayoutParams.WRAP_CONTENT), ViewGroup.LayoutParams.MATCH_PARENT));
        if (typedArray.hasValue(R.styleable.MarketingMessagingStyle_mm_font)) {
            // -1 marks a missing font resource. The font applies to the title and subtitle only.
            int fontId = typedArray.getResourceId(R.styleable.MarketingMessagingStyle_mm_font, -1);
            if (fontId != -1) {
                Typeface typeface = ResourcesCompat.getFont(context, fontId);
                title.setTypeface(typeface);
                subtitle.setTypeface(typeface);
            }
        }

        // The badge is tinted only when a color resource is set. SRC_IN keeps the badge's shape
        // and replaces its color.
        int readColor = typedArray.getResourceId(R.styleable.MarketingMessagingStyle_mm_badge_color, -1);
        if (readColor != -1) {
            readBadge.setColorFilter(ContextCompat.getColor(context, readColor), PorterDuff.Mode.SRC_IN);
        }

        // Recycled only after the last attribute read. Later reads from typedArray are not
        // allowed.
        typedArray.recycle();

        // Setup selectable background
        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground so the whole item shows touch feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        setBackgroundResource(outValue.resourceId);
    }
}
