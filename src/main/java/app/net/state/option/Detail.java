/*
 * Mutable holder for one quiz question: its text, four answer choices, level and time limit.
 */
package app.net.state.option;

public class Detail {
    public int timeLimit;
    public String questionText;
    public byte level;
    public String answerA;
    public String answerB;
    public String answerC;
    public String answerD;
}
