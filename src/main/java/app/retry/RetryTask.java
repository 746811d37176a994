package app.retry;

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
        uiExecutor.execute(new Runnable() {
            @Override
            public final void run() {
                RetryTask.this.view.showMessage(title, retryLabel);
            }
        });
        view.showRetry(new RetryCallback() {});
    }

    @Override
    public final boolean shouldRetry()
    {
        return true;
    }
}
