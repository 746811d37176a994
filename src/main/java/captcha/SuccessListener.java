/*
 * Callback that receives a task's result, which is non-null whenever notifyListeners delivers it.
 */
package captcha;

public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
