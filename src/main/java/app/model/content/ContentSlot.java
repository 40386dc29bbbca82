/*
 * Changeable holder for a PortfolioWeight with a score and a rank; until they are set, score is
 * 0.0, rank is 0 and content is null.
 */
package app.model.content;

import app.models.portfolio.PortfolioWeight;

public class ContentSlot {

    private PortfolioWeight content;
    private double score;
    private int rank;

    public int getRank() {
        return rank;
    }

    public double getScore() {
        return score;
    }

    public PortfolioWeight getContent() {
        return content;
    }

    public void setContent(PortfolioWeight content) {
        this.content = content;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
