/*
 * Routes view clicks to one of five branches, chosen by the type given at construction: agreeing
 * to the privacy policy, calling O() on an l_2 owner, clearing a text field, a generic icon click,
 * and toggling password visibility. The owner is stored as Object and cast inside onClick, so the
 * object passed in must match its type's branch or the cast throws ClassCastException.
 */
package app.bluetooth;

// type picks the object that the click is handed to
public final class ActionClickListener implements android.view.View.OnClickListener {

    /**
     * Fixed at construction; 0 to 3 pick a case, and any other value falls through to the password
     * toggle.
     */
    public final int type;
    public final Object owner;

    public ActionClickListener(Object candidate, int type) {
        this.type = type;
        this.owner = candidate;
    }

    @Override
    public void onClick(android.view.View v) {
        
        switch (type) {
            
            case 0: {
                
                // Stores 1 as accepted, then asks the host to show the main screen. The fragment's
                // settings and host must both be set before the click, or this throws
                // NullPointerException.
                TermsFragment candidate = (TermsFragment)owner;
                candidate.settings.updatePrivacyPolicy(1);
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) candidate.host).handleCommand("FRAGMENT_MAIN");
                
            } return;
            
            case 1: {
                
                com.google.android.material.datepicker.l_2 candidate = (com.google.android.material.datepicker.l_2)owner;
                candidate.O();
                // not reached, because O() does not return normally
                throw null;
                
            }
            
            case 2: {
                
                app.textfield.ClearTextIconDelegate candidate = (app.textfield.ClearTextIconDelegate)owner;
                if (candidate.editText != null) {

                    // The Editable is cleared in place. refreshIconState still runs when getText
                    // gave null, so the icon keeps following the field.
                    android.text.Editable e = candidate.editText.getText();
                    if (e != null) {

                        e.clear();

                    }

                    candidate.refreshIconState();

                }
                
            } return; 
            
            case 3: {
                
                app.textfield.IconClickDelegate candidate = (app.textfield.IconClickDelegate)owner;
                candidate.handleIconClick();
                
            } return;
            
            default: {
                
                app.textfield.PasswordToggleIconDelegate candidate = (app.textfield.PasswordToggleIconDelegate)owner;
                if (candidate.passwordField != null) {

                    // remember the cursor position
                    int selection = candidate.passwordField.getSelectionEnd();

                    // switch between hidden and visible password input
                    if (candidate.passwordField != null && candidate.passwordField.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod) {

                        // Removing the transformation shows the text, and setting the password
                        // transformation hides it again, so each click flips the state.
                        candidate.passwordField.setTransformationMethod(null);

                    } else {

                        candidate.passwordField.setTransformationMethod(android.text.method.PasswordTransformationMethod.getInstance());

                    }

                    // put the cursor back where it was
                    if (selection >= 0) {

                        // The cursor end is read before the transformation changes and set again
                        // afterwards. A negative value means no selection and is skipped; for
                        // example, a cursor at 5 in an 8-character password is put back at 5.
                        candidate.passwordField.setSelection(selection);

                    }

                    // Runs after the flip, so the icon matches the new visibility.
                    candidate.refreshIconState();

                }
                
            }

        }

        
    }
    
}
