/*
 * Outcome of a task. The value constructor marks success and the ResultException constructor marks
 * failure. Each constructor sets only one of value or error, so the other stays null.
 * TaskResultBuilder only creates empty builders.
 */
package app.task;

public class TaskResult<Out> {

    private boolean success = false;
    private ResultException error;
    private Out value;

    public TaskResult(Out value) {
        success = true;
        this.value = value;
    }

    public TaskResult(ResultException error) {
        success = false;
        this.error = error;
    }

    public ResultException getError() {
        return error;
    }

    public Out getValue() {
        return value;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class TaskResultBuilder {
        public static TaskResultBuilder create() {
            return new TaskResultBuilder();
        }
    }

}
