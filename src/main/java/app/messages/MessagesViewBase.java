/*
 * RecyclerView base that injects its own dependencies while it is constructed. The constructor
 * asks generatedComponent for a component, casts it to MessagesViewInjector and injects itself as
 * a MessagesView, so only subclasses that are MessagesView instances can be built without a
 * ClassCastException.
 */
package app.messages;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.dordatix.android.marketingmessaging.message.inmenu.MessagesView;

import injection.ComponentHolder;
import injection.view.ContextFactory;

public abstract class MessagesViewBase extends RecyclerView implements ComponentHolder {
    public ContextFactory componentManager;
    public boolean attached;

    public MessagesViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attached flag limits injection to a single run per instance.
        if(!this.attached) {
            this.attached = true;
            ((MessagesViewInjector)this.generatedComponent()).inject((MessagesView)this);
        }

    }

    @Override
    public final Object generatedComponent() {
        // Created on first use, so repeated calls share one ContextFactory.
        if(this.componentManager == null) {
            this.componentManager = new ContextFactory(this);
        }

        return this.componentManager.generatedComponent();
    }
}
