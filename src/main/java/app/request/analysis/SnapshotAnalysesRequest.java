/*
 * Range request of type SNAPSHOT_ANALYSES that takes only n and the partner; count and times are
 * set afterwards through RangeRequest.
 */
package app.request.analysis;

public class SnapshotAnalysesRequest extends RangeRequest {
    public SnapshotAnalysesRequest(final int n, final String s) {
        super(Type.SNAPSHOT_ANALYSES, n, s);
    }
}
