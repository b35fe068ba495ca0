/*
 * Holds one guideline's title and text, both empty until they are set.
 */
package app.ui;

/**
 * One affiliate guideline: a title and its text.
 */
public final class GuidelineItem {
    public String title = "";
    public String content = "";
}
