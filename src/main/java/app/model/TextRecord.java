package app.model;

/**
 * Plain data holder. Unset fields are null or zero.
 */
public class TextRecord {

   public String name;
   public String text;
   public int count;
}
