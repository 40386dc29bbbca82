/*
 * Response of type GET_SIGNALS_STORY that holds the story text exactly as passed, including null.
 */
package app.response.signal;

import com.veldefen.nfta.client.responses.Response;

public class SignalStoryResponse extends Response {
    public final String story;

    public SignalStoryResponse(final String story) {
        super(Type.GET_SIGNALS_STORY);
        this.story = story;
    }

    public String getStory() {
        return this.story;
    }
}
