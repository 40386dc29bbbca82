/*
 * Response of type GET_ANALYSIS_STORY that holds the story text exactly as passed, including null.
 */
package app.response.analysis;

import com.veldefen.nfta.client.responses.Response;

public class AnalysisStoryResponse extends Response {
    public final String story;

    public AnalysisStoryResponse(final String story) {
        super(Type.GET_ANALYSIS_STORY);
        this.story = story;
    }

    public String getStory() {
        return this.story;
    }
}
