/*
 * Holds four nullable Integer scores and has no behaviour.
 */
package app.di;

public final class ScoreBundle {
    public Integer second;
    public Integer first;
    public Integer third;
    public Integer fourth;
}
