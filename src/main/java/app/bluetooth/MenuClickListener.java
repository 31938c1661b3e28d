/*
 * Sends a fixed command string to the host activity when a main-menu button is clicked, chosen by
 * index: one-player game, two-player game, Bluetooth game, and settings for any other index.
 */
package app.bluetooth;

// index picks the screen that a menu button opens
public final class MenuClickListener implements android.view.View.OnClickListener {

    /**
     * Set once in the constructor. When the click comes, owner.host must be non-null and a
     * MainActivity, or the cast and call throw.
     */
    public final int index;
    public final MenuFragment owner;

    public MenuClickListener(MenuFragment view, int alias) {
        this.index = alias;
        this.owner = view;
    }

    @Override
    public void onClick(android.view.View v) {
        
        switch (index) {
            
            case 0: {
                
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("FRAGMENT_ONEPLAYER_GAME");
                
            } return;
            
            case 1: {
                
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("FRAGMENT_TWOPLAYER_GAME");
                
            } return;
            
            case 2: {
                
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("BLUETOOTH_GAME_SELECTED");
                
            } return;
            
            default: {
                
                ((com.belnonex.k.zachariah.tictactoeandroid.MainActivity) owner.host).handleCommand("FRAGMENT_SETTINGS");
                
            }
            
            
        }
        
        
    }
}
