/*
 * Analysis request with type GET_ANALYSIS_STORY that keeps the same aid handling as
 * AnalysisRequest.
 */
package app.request.analysis;

public class AnalysisStoryRequest extends AnalysisRequest {
    public AnalysisStoryRequest(int n, int n2) {
        super(Type.GET_ANALYSIS_STORY, n, n2);
    }
}
