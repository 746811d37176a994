/*
 * An AppCompatEditText that lets this view see the back-key release before the input method acts
 * on it.
 */
package com.dordatix.base.kit.ui.text_input;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

@Deprecated
public class ExtendedEditText extends AppCompatEditText {

  public ExtendedEditText(Context context) {
    super(context);
  }

  public ExtendedEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      // this will take care of backbutton keyboard dismiss
      dispatchKeyEvent(event);

      // Returning false leaves the event unconsumed, so the input method still gets the same back
      // release after this view has seen it.
      return false;
    }

    return super.onKeyPreIme(keyCode, event);
  }
}
