package app.util.pair;

/** Two values offered together as one option (e.g. a pane id and the study in it). */
public class OptionPair<F, S> {
    public final F first;
    public final S second;

    public OptionPair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
