package app.ui.layout;

import android.os.Bundle;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.tormevel.gamenongtrai.utils.ui.SButton;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import app.ui.gender.OutfitShopDialog;
import app.ui.gender.StatusWriter;

import java.io.PrintStream;
import java.nio.ShortBuffer;
import java.util.Arrays;
import java.util.Objects;

import org.xmlpull.v1.XmlPullParser;

// Small shared helpers for positioning actors, building strings and simple arithmetic.
public class LayoutHelper {

    /** Formats the pattern with the first n arguments and checks the result before returning it. */
    public static String formatAndLog(Object[] args, int n, String pattern, String tag) {
        // Arrays.copyOf pads with nulls when n exceeds args.length, so surplus format specifiers
        // print "null". Arguments past n are dropped, and a negative n throws
        // NegativeArraySizeException.
        String message = String.format(pattern, Arrays.copyOf(args, n));
        // The same formatted text is passed on here and returned, so both see identical content.
        Objects.requireNonNull(message, tag);
        return message;
    }

    /** Returns a StringBuilder pre-filled with the given string. */
    public static StringBuilder newBuilder(String s) { return new StringBuilder().append(s); }

    /** Returns a StringBuilder pre-filled with string + int. */
    public static StringBuilder newBuilderWithInt(String s, int n) { return new StringBuilder().append(s).append(n); }

    /** Returns a StringBuilder pre-filled with string + int + string. */
    public static StringBuilder newBuilderWithIntAndText(String s, int n, String s2) {
        return new StringBuilder().append(s).append(n).append(s2);
    }

    /** Returns a StringBuilder pre-filled with string + int + string + int + string. */
    public static StringBuilder newBuilderWithTwoInts(String s1, int n1, String s2, int n2, String s3) {
        return new StringBuilder().append(s1).append(n1).append(s2).append(n2).append(s3);
    }

    /** Returns a StringBuilder pre-filled with string + string. */
    public static StringBuilder newBuilderWithTwoStrings(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    /** Passes four strings to the sink in order. */
    public static void addAllStrings(AssetManager b, String s1, String s2, String s3, String s4) {
        // Strings go to the sink one at a time in argument order.
        b.unload(s1);
        b.unload(s2);
        b.unload(s3);
        b.unload(s4);
    }

    /** Positions target below image with a gap. */
    public static void positionBelowImage(Image image, float containerY, float gap, Image target, float container2X) {
        // Scene2d positions are bottom-left corners. With containerY 500, image height 120 and gap
        // 10, the target's y is 370.
        target.setPosition(container2X, containerY - image.getHeight() - gap);
    }

    /** Computes image.getWidth() / divisor + addend. */
    public static float computeWidthRatio(Image image, float divisor, float addend) {
        return image.getWidth() / divisor + addend;
    }

    /** Positions target at containerYOffset - image.getHeight() / divisor. */
    public static void positionAboveImage(Image image, float divisor, float containerYOffset, Image target, float container2X) {
        // This is float division. A divisor of 2 gives half the height, and a divisor of 0 yields
        // an infinite or NaN y instead of throwing.
        target.setPosition(container2X, containerYOffset - image.getHeight() / divisor);
    }

    /** Positions target below image without gap. */
    public static void positionBelowSimple(Image image, float containerY, Image target, float container2X) {
        target.setPosition(container2X, containerY - image.getHeight());
    }

    /** Sets target origin to (y, image.getWidth() / divisor). */
    public static void setOriginRatio(Image image, float divisor, Image target, float y) {
        target.setOrigin(y, image.getWidth() / divisor);
    }

    /** Positions target so its bottom sits offset below image's top edge. */
    public static void setPositionBelowTop(Image image, float offset, Image target, float container2X) {
        target.setPosition(container2X, image.getTop() - offset);
    }

    /** Positions target at image.getY() + offset. */
    public static void positionAtYOffset(Image image, float offset, Image target, float container2X) {
        target.setPosition(container2X, image.getY() + offset);
    }

    /** Positions target at image.getY() - offset. */
    public static void positionAtYOffsetMinus(Image image, float offset, Image target, float container2X) {
        target.setPosition(container2X, image.getY() - offset);
    }

    /** Sets label width to image.getWidth() - offset. */
    public static void setLabelWidthFromImage(Image image, float offset, Label label) {
        // No clamp is applied, so the width goes negative when offset exceeds the image width.
        label.setWidth(image.getWidth() - offset);
    }

    /** Positions label at image.getY() + offset. */
    public static void positionLabelAtY(Image image, float offset, Label label, float container2X) {
        label.setPosition(container2X, image.getY() + offset);
    }

    /** Sets scroll pane height to image.getHeight() - offset. */
    public static void setPaneSizeFromImage(Image image, float offset, ScrollPane pane, float width) {
        pane.setSize(width, image.getHeight() - offset);
    }

    /** Sets button X to image.getX() + offset. */
    public static void positionButtonFromImage(Image image, float offset, SButton button) {
        button.setX(image.getX() + offset);
    }

    /** Positions button at image.getY() + offset. */
    public static void positionButtonAtY(Image image, float offset, SButton button, float container2X) {
        button.setPosition(container2X, image.getY() + offset);
    }

    /** Computes container2Y - image.getWidth() / divisor for size/offset computation. */
    public static float computeOffsetRatio(Image image, float divisor, float container2Y) {
        return container2Y - image.getWidth() / divisor;
    }

    /** Positions label at image.getY(index) - offset. */
    public static void positionLabelAtIndexY(Image image, int index, float offset, Label label, float container2X) {
        // getY(int) takes an Align constant, so index picks the image's reference point. For
        // example, Align.top gives y plus height before offset is subtracted.
        label.setPosition(container2X, image.getY(index) - offset);
    }

    /** Positions label below containerY - gap. */
    public static void positionLabelBelow(Label label, float containerY, float gap, Label target, float container2X) {
        // Only the source label's height is read. Target is moved and the source label stays where
        // it is.
        target.setPosition(container2X, containerY - label.getHeight() - gap);
    }

    /** Positions label at containerYOffset - label.getHeight()/divisor. */
    public static void positionLabelScaled(Label label, float divisor, float containerYOffset, Label target, float container2X) {
        target.setPosition(container2X, containerYOffset - label.getHeight() / divisor);
    }

    /** Positions label at label.getY() - offset. */
    public static void positionLabelAtYMinus(Label label, float offset, Label target, float container2X) {
        target.setPosition(container2X, label.getY() - offset);
    }

    /** Positions button below containerY - gap. */
    public static void positionButtonBelow(SButton button, float containerY, float gap, SButton target, float container2X) {
        target.setPosition(container2X, containerY - button.getHeight() - gap);
    }

    /** Positions button at containerYOffset - button.getHeight()/divisor. */
    public static void positionButtonScaled(SButton button, float divisor, float containerYOffset, SButton target, float container2X) {
        target.setPosition(container2X, containerYOffset - button.getHeight() / divisor);
    }

    /** Computes (value1 - value2) * value3 + container1Y. */
    public static float lerpValue(float value1, float value2, float value3, float container1Y) {
        // Example: (10 - 4) * 0.5 + 100 = 103.
        return (value1 - value2) * value3 + container1Y;
    }

    /** Prints string + int via PrintStream. */
    public static void printWithInt(String s, int n, PrintStream out) {
        out.println(s + n);
    }

    /** Computes value * factor / value2 + container1Y (scale/offset). */
    public static float scaleAndOffset(float value, float factor, float value2, float container1Y) {
        // Multiplication runs before division: 30 * 4 / 8 + 10 = 25. A zero value2 gives infinity
        // or NaN rather than an exception.
        return value * factor / value2 + container1Y;
    }

    /** StringBuilder.append(int) then sets label text. */
    public static void setLabelTextWithInt(StringBuilder b, int n, Label label) {
        b.append(n);
        // The builder is changed in place, so reusing it across calls keeps earlier digits in the
        // label text.
        label.setText(b.toString());
    }

    /** Computes value3 - value / value2 + value4 (integer arithmetic). */
    public static int regionOffset(int value, int value2, int value3, int value4) {
        // Integer division truncates toward zero and runs before the add and subtract: 20 - 7 / 2
        // + 5 = 22. A zero value2 throws ArithmeticException.
        return value3 - value / value2 + value4;
    }

    /** Appends int to builder then prints it. */
    public static void printBuilderWithInt(StringBuilder b, int n, PrintStream out) {
        b.append(n);
        out.println(b.toString());
    }

    /** table.add(cell).padLeft(padLeft); returns n + increment. */
    public static int addPaddedCell(Table table, OutfitShopDialog.OutfitItemCell cell, float padLeft, int n, int increment) {
        // padLeft applies only to the cell just added. The returned count has no effect on the
        // table.
        table.add(cell).padLeft(padLeft);
        return n + increment;
    }

    /** StringBuilder.append(int).append(text) then sets label text. */
    public static void setLabelTextWithIntAndText(StringBuilder b, int n, String text, Label label) {
        b.append(n);
        b.append(text);
        label.setText(b.toString());
    }

    /** Hash of class name: (className.hashCode() + n) * value. */
    public static int hashClassName(Class concreteClass, int n, int value) {
        // String.hashCode is fixed for a given name, so the result is stable across runs. The add
        // and multiply wrap on overflow and may give a negative value.
        return (concreteClass.getName().hashCode() + n) * value;
    }

    /** Computes container2X - label.getWidth() / divisor. */
    public static float computeLabelOffset(Label label, float divisor, float container2X) {
        return container2X - label.getWidth() / divisor;
    }

    /** String.valueOf(key).length() + n. */
    public static int lengthPlus(String key, int n) {
        // String.valueOf turns a null key into "null", so a null key with n = 1 gives 5 instead of
        // throwing.
        return String.valueOf(key).length() + n;
    }

    /** Computes container2X - button.getWidth() - gap. */
    public static float computeButtonOffset(SButton button, float container2X, float gap) {
        return container2X - button.getWidth() - gap;
    }

    /** buffer.get(index) * n + value. */
    public static int readShortScaled(ShortBuffer buffer, int index, int n, int value) {
        // Absolute get leaves the buffer position unchanged. The short widens to int before
        // multiplying, so 30000 * 3 = 90000 does not wrap at 16 bits. An index outside the limit
        // throws IndexOutOfBoundsException.
        return buffer.get(index) * n + value;
    }

    /** Computes button.getWidth() / divisor + addend. */
    public static float computeButtonRatio(SButton button, float divisor, float addend) {
        return button.getWidth() / divisor + addend;
    }

    /** new Bundle() + putString(key, s). */
    public static Bundle newBundle(String key, String s) {
        // A new Bundle is built per call, so callers never share one.
        Bundle bundle = new Bundle();
        bundle.putString(key, s);
        return bundle;
    }

    /** Computes container2X - button.getWidth() / divisor. */
    public static float computeButtonRatioInverse(SButton button, float divisor, float container2X) {
        return container2X - button.getWidth() / divisor;
    }

    /** Appends int to builder then calls query.findRegion(builder.toString()). */
    public static TextureAtlas.AtlasRegion queryWithBuilder(StringBuilder builder, int n, TextureAtlas query) {
        // The caller's builder keeps the appended int after this call.
        builder.append(n);
        return query.findRegion(builder.toString());
    }

    /** Joins two strings in a builder with initial capacity n. */
    public static String concatThree(int n, String item1, String item2) {
        // n only sets the initial capacity and never changes the text. A negative n throws
        // NegativeArraySizeException.
        return new StringBuilder(n).append(item1).append(item2).toString();
    }

    /** Joins three strings in a builder with initial capacity n. */
    public static String concatFour(int n, String item1, String item2, String item3) {
        return new StringBuilder(n).append(item1).append(item2).append(item3).toString();
    }

    /** Computes image.getHeight() / divisor + addend. */
    public static float computeHeightRatio(Image image, float divisor, float addend) {
        return image.getHeight() / divisor + addend;
    }

    /** Appends writer.toText(n) then string and returns the builder's text. */
    public static String appendIndexed(StatusWriter writer, int n, StringBuilder builder, String item2) {
        builder.append(writer.toText(n));
        builder.append(item2);
        return builder.toString();
    }

    /** Appends writer.toOffsetText(n) then string and returns the builder's text. */
    public static String appendIndexedAlt(StatusWriter writer, int n, StringBuilder builder, String item2) {
        builder.append(writer.toOffsetText(n));
        builder.append(item2);
        return builder.toString();
    }

    /** Concatenates string + int. */
    public static String concatIntString(String item1, int n) {
        return item1 + n;
    }

    /** Appends item1.substring(n1, n2) then item2 and returns the builder's text. */
    public static String appendSubstring(String item1, int n1, int n2, StringBuilder builder, String item2) {
        // Start is inclusive and end is exclusive, so ("abcdef", 1, 4) appends "bcd". Bounds
        // outside the string, or n1 > n2, throw StringIndexOutOfBoundsException.
        builder.append(item1.substring(n1, n2));
        builder.append(item2);
        return builder.toString();
    }

    /** Concatenates string + int + string. */
    public static String concat(String a, int b, String c) {
        return a + b + c;
    }

    /** item1 + item2. */
    public static String concatAny(String item1, FileHandle item2) {
        return item1 + item2;
    }

    /** item1 + item2. */
    public static String concatTwo(String s1, String s2) {
        return s1 + s2;
    }

    /** item1 + item2 + item3. */
    public static String concatThreeStrings(String s1, String s2, String s3) {
        return s1 + s2 + s3;
    }

    /** Appends int then string and returns builder.toString(). */
    public static String appendIntAndText(StringBuilder builder, int n, String text) {
        builder.append(n);
        builder.append(text);
        return builder.toString();
    }

    /** Computes container2X - image.getWidth() - gap. */
    public static float computeRemainder(Image image, float container2X, float gap) {
        return container2X - image.getWidth() - gap;
    }

    /** Appends item1 + item2 to builder and calls toString(). */
    public static String appendTwo(StringBuilder builder, String item1, String item2) {
        builder.append(item1);
        builder.append(item2);
        return builder.toString();
    }

    /** Appends XmlPullParser.getPositionDescription() to builder, then string, then calls toString(). */
    public static String appendPositionDescription(XmlPullParser parser, StringBuilder builder, String suffix) {
        // The description reflects the parser's current position, so call this before advancing it
        // if that position matters.
        builder.append(parser.getPositionDescription());
        builder.append(suffix);
        return builder.toString();
    }
}
