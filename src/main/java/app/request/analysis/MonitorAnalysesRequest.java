/*
 * Partner-scoped request of type MONITOR_ANALYSES that adds nothing beyond PartnerRequest.
 */
package app.request.analysis;

public class MonitorAnalysesRequest extends PartnerRequest {
    public MonitorAnalysesRequest(int n, String s) {
        super(Type.MONITOR_ANALYSES, n, s);
    }
}
