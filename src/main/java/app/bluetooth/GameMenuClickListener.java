/*
 * Click handler for the game screen's buttons and board cells, with mode choosing the action. The
 * menu and restart buttons open yes/no dialogs whose Yes button goes to GameDialogListener modes 2
 * and 3. The info button shows a custom toast naming the game type. Any other mode treats the view
 * as a board cell and plays a move there.
 */
package app.bluetooth;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnonex.k.zachariah.tictactoeandroid.R;

public final class GameMenuClickListener implements View.OnClickListener {
   // 0: main menu, 1: restart, 2: game type info, any other value: board cell
   public final int mode;
   public final GameFragment host;

   public GameMenuClickListener(GameFragment fragment, int mode){
      this.mode = mode;
      host = fragment;
   }

   @Override
   public final void onClick(View view) {
      int intValue;
      switch(mode) {
         case 0:
            // No has a null listener, so it only closes the dialog; only Yes leaves the game.
            new AlertDialog.Builder(host.g()).setTitle("Main Menu Return").setMessage("Would you like to return to the main menu?").setNegativeButton("No", null).setPositiveButton("Yes", new GameDialogListener(host, 2)).create().show();
            break;
         case 1:
            new AlertDialog.Builder(host.g()).setTitle("Restart Game?").setMessage("Restart Game?").setNegativeButton("No", null).setPositiveButton("Yes", new GameDialogListener(host, 3)).create().show();
            break;
         case 2:
            // gameType is first mapped to an index. An unknown type gives -1, which matches no
            // case and shows nothing.
            switch (host.gameType) {
               case "FRAGMENT_ONEPLAYER_GAME":
                  intValue = 0;
                  break;
               case "FRAGMENT_TWOPLAYER_GAME":
                  intValue = 1;
                  break;
               case "FRAGMENT_BLUETOOTH_GAME":
                  intValue = 2;
                  break;
               default:
                  intValue = -1;
                  break;
            }
            switch (intValue) {
               case 0:
                  // Each branch builds the same custom toast: inflate the toast layout, set its
                  // message and icon, then show it with a long duration. Only the text and the
                  // drawable differ between branches.
                  var postActivity = host.g();
                  var postToast = new Toast(postActivity);
                  postToast.setDuration(Toast.LENGTH_LONG);
                  // The activity's custom_toast_layout view is passed as the root for inflation,
                  // and the inflated view is then set on the Toast.
                  var toastView = postActivity.getLayoutInflater().inflate(R.layout.fragment_custom_toast, postActivity.findViewById(R.id.custom_toast_layout));
                  var postImage = (ImageView) toastView.findViewById(R.id.custom_toast_image);
                  var newTextView = (TextView) toastView.findViewById(R.id.custom_toast_message);
                  newTextView.setText("One Player Game");
                  postImage.setImageResource(R.drawable.icon_flip_cropped);
                  postToast.setView(toastView);
                  postToast.show();
                  break;
               case 1:
                  postActivity = host.g();
                  postToast = new Toast(postActivity);
                  postToast.setDuration(Toast.LENGTH_LONG);
                  toastView = postActivity.getLayoutInflater().inflate(R.layout.fragment_custom_toast, postActivity.findViewById(R.id.custom_toast_layout));
                  postImage = (ImageView) toastView.findViewById(R.id.custom_toast_image);
                  newTextView = (TextView) toastView.findViewById(R.id.custom_toast_message);
                  newTextView.setText("Two Player Game");
                  postImage.setImageResource(R.drawable.icon_people_cropped);
                  postToast.setView(toastView);
                  postToast.show();
                  break;
               case 2:
                  postActivity = host.g();
                  postToast = new Toast(postActivity);
                  postToast.setDuration(Toast.LENGTH_LONG);
                  toastView = postActivity.getLayoutInflater().inflate(R.layout.fragment_custom_toast, postActivity.findViewById(R.id.custom_toast_layout));
                  postImage = (ImageView) toastView.findViewById(R.id.custom_toast_image);
                  newTextView = (TextView) toastView.findViewById(R.id.custom_toast_message);
                  newTextView.setText("Bluetooth Game");
                  postImage.setImageResource(R.drawable.icon_bluetooth_cropped);
                  postToast.setView(toastView);
                  postToast.show();
                  break;
            }
            break;
         // A cell's tag must hold an integer string such as "4", or parseInt throws. Every tap
         // passes true to playMove.
         default:
            // The cell index is stored in the view's tag
            host.playMove(Integer.parseInt(view.getTag().toString()), true);
            break;
      }
   }
}
