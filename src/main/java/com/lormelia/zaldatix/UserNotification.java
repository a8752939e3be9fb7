/*
 * Shows dialogs and toasts for the app and reports dialog buttons back through the IuserDialog
 * callback. A caller creates an instance with a Context, registers a listener with setDialog, then
 * calls showDialog with a code. Codes 0, 4, 5 and 6 call the listener at once, while codes 1 to 3
 * build an AlertDialog whose buttons pass YES, NO or CANCEL back. The title defaults to the
 * application's label.
 */
package com.lormelia.zaldatix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class UserNotification {
	private String title = "";
	Context context;
	final int CANCEL = 3;

	public UserNotification(Context context) {
		this.context = context;
		int stringId = context.getApplicationInfo().labelRes;
		title = context.getString(stringId);
	}

	final int YES = 1;
	final int NO = 2;

	private class DialogListener implements DialogInterface.OnClickListener {
		final int button;

		DialogListener(int button) {
			this.button = button;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			userDialog.getDialogResult(button);
		}
	}

	/**
	 * Must be set with setDialog before showDialog is called with any code that reports back.
	 */
	IuserDialog userDialog;

	public void setDialog(IuserDialog userDialog) { 
		this.userDialog = userDialog;
	}

	public interface IuserDialog {
		 public void getDialogResult(int button);
		 
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void showDialog(String message, int button) {
		// codes 0, 4, 5 and 6 report straight back without showing a dialog
		if(button==0)
		{
			userDialog.getDialogResult(YES);
		}
		else
		if(button==4)
		{
			userDialog.getDialogResult(4);
		}
		else if(button==5)
		{
			userDialog.getDialogResult(5);
		}
		else if(button==6)
		{
			userDialog.getDialogResult(6);
		}
		else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
			.setTitle(title).setIcon(R.drawable.scorepadlogo)
			.setCancelable(false).setMessage(message);

			switch (button) {
			case 1:
				// The single OK button reports CANCEL (3), not YES.
				builder.setPositiveButton("OK", new DialogListener(CANCEL));
			break;	
			// Code 3 falls through into code 2, giving Cancel as well as Yes and No; Cancel
			// reports NO, the same as No.
			case 3: 
				builder.setNeutralButton("Cancel",new DialogListener(NO));
			case 2:
				builder.setPositiveButton("Yes", new DialogListener(YES));
				builder.setNegativeButton("No", new DialogListener(NO));
				break;
			case 4:
				builder.setPositiveButton("Yes", new DialogListener(4));
				builder.setNegativeButton("No", new DialogListener(NO));
      			break;
			}

			AlertDialog alert = builder.create();
			alert.show();
		} 
	}

	public void showToast(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

}
