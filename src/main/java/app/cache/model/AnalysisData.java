package app.cache.model;

/** One partner analysis shown on the chart: who published it, through which provider, and its key. */
public class AnalysisData {
    /** The partner that published an analysis. */
    public static class Partner {
        public final String name;

        public Partner(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public final Partner partner;
    public final String provider;
    public final AnalysisKey key;

    public AnalysisData(Partner partner, String provider, AnalysisKey key) {
        this.partner = partner;
        this.provider = provider;
        this.key = key;
    }

    public Partner getPartner() {
        return partner;
    }

    public String getProvider() {
        return provider;
    }

    public AnalysisKey getKey() {
        return key;
    }
}
