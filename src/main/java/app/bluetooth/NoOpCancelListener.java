/*
 * Cancel listener that does nothing, for dialogs whose cancel should leave all state unchanged.
 */
package app.bluetooth;

import android.content.DialogInterface;

public final class NoOpCancelListener implements DialogInterface.OnCancelListener {
   public NoOpCancelListener(){}

   @Override
   public final void onCancel(DialogInterface i) {
   }
}
