/*
 * Runnable that sets its GenderSelectGroup target's scale back to 1.
 */
package app.ui.gender;

public class ScaleResetTask implements Runnable {
 public final GenderSelectGroup target;
 public ScaleResetTask(GenderSelectGroup target){
	 this.target = target;
 }
 @Override
 public void run() {
     target.setScale(1);
 }
}
