/*
 * Callback that receives a finished task's TaskResult, whether it succeeded or failed, through
 * onResult.
 */
package app.task;

public interface TaskCallback<Out> {

    public void onResult(TaskResult<Out> result);

}
