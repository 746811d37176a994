package app.retry;

import app.threading.MainThreadExecutorHolder;

import com.dordatix.installer.base.exception.MissingBlockViewsException;

import java.lang.reflect.InvocationTargetException;

import activation.ActivationStep;

/**
 * Activation step that shows a titled message with a retry action. shouldRetry always returns
 * true.
 */
public final class RetryTask extends ActivationStep<RetryView>
{
    public final String title;
    public final String retryLabel;

    public RetryTask(String title) {
        this.title = title;
        this.retryLabel = "Retry";
    }

    @Override
    public final Class<RetryView> getViewClass()
    {
        return RetryView.class;
    }

    @Override
    public final void start() throws MissingBlockViewsException, NoSuchMethodException, InvocationTargetException
    {
        super.start();
        // Only the message goes through uiExecutor. showRetry below is called directly on the
        // current thread.
        MainThreadExecutorHolder.mainThreadExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                RetryTask.this.view.showMessage(title, retryLabel);
            }
        });
        view.showRetry(new RetryCallback() {
            // The action button ends the step: the flow goes on to what follows it (a jump back to
            // the label that runs the failed part again).
            @Override
            public void retry() {
                RetryTask.this.next();
            }

            // Back returns to the step's back label.
            @Override
            public void cancel() {
                RetryTask.this.goBack();
            }
        });
    }

    @Override
    public final boolean shouldRetry()
    {
        return true;
    }
}
