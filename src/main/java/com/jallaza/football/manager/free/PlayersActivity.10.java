package com.jallaza.football.manager.free;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

public class PlayersActivity extends Activity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemSelectedListener, Shaker.Callback {

	DatabaseHandler db;
	String currPlayer = "";
	String currGame;
	String CurrentAction;
	AutoResizeTextView textEventView;
	private View lastContextMenuButton;
	int eventsRecorded = 0;
	float buttNumOnlySize;
	float buttTextSizeText;
	boolean useNames;
	boolean subsOnShow;
	boolean useSquadNos;

	/**
	 * Saves one event off the UI thread. Any exception is only printed, so a failed save never
	 * reaches the caller, and the returned string is unused.
	 */
	private class SaveDataToDatabase extends AsyncTask<Event, Void, String> {
		@Override
		protected String doInBackground(Event... event) {
			try {
				saveEvent(event[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return "";
		}
	}

	/**
	 * Acts only when the long-pressed view is a Button and sub is non-empty. currPlayer takes the
	 * number from the button text before the text is replaced.
	 */
	public void ChangeNums(String sub, int newBlood) {
		if (lastContextMenuButton instanceof Button) {
			Button playerbutt = (Button) lastContextMenuButton;
			String buttpressedID = buttonNumber(playerbutt.getText().toString());
			if (!sub.equals("")) {

				if (!useNames && !useSquadNos) {
					playerbutt.setText(fromHtml(formatHtmlText(playerbutt, sub)));
				}
				if (useNames) {
					String returnNum = db.getPlayerNameFromShirtNum(currGame, sub).replace(" ", "\n");
					// Over three characters counts as a name, shown as "<shirt> <name>" with one
					// word per line.
					if (returnNum.length() > 3) {
						returnNum = sub + " " + returnNum;
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
					} else {
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
					}
					// A result of "x" shows the shirt number alone.
					if (returnNum.equals("x"))
						returnNum = sub;

					playerbutt.setText(fromHtml(formatHtmlText(playerbutt, returnNum)));
				}
				// With both modes on, this overwrites the name label set above.
				if (useSquadNos) {
					String returnNum = db.getSquadName(sub).replace(" ", "\n");
					if (returnNum.length() > 3) {
						returnNum = sub + " " + returnNum;
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttTextSizeText);
					} else {
						playerbutt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttNumOnlySize);
					}
					if (returnNum.equals("x"))
						returnNum = sub;
					playerbutt.setText(fromHtml(formatHtmlText(playerbutt, returnNum)));
				}
				currPlayer = buttpressedID;
				// Only R.id.new_sub clears the colour filter and hint and logs the substitution.
				switch (newBlood) {
				case R.id.new_sub:
					playerbutt.getBackground().setColorFilter(null);
					playerbutt.setHint("");
					CurrentAction = getString(R.string.subbed_with_) + sub;
					Update_Listbox();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * Returns "" for null input or when neither mode is on. Squad mode overrides the name result.
	 */
	public String translateName(String nameToChange) {
		String playerToWrite = "";
		if (nameToChange != null) {
			if (useNames) {
				if (nameToChange.length() > 3) {
					// Button labels put words on separate lines, so newlines become spaces again
					// before the split and lookup.
					nameToChange = nameToChange.replace("\n", " ");
					String[] strIn = nameToChange.split(" ");
					try {
						// A leading number is the shirt number; otherwise look the name up
						Integer.parseInt(strIn[0]);
						playerToWrite = strIn[0];
					} catch (NumberFormatException e) {
						playerToWrite = db.getPlayerNumForGame(currGame, nameToChange);
					}

				} else
					playerToWrite = nameToChange;
			}
			if (useSquadNos) {
				playerToWrite = buttonNumber(nameToChange);
			}
		}
		return playerToWrite;
	}

	public void saveEvent(Event event) {
		db.addEvent(event);
	}

	/**
	 * Unlike data_update, saves every event with no per-game limit.
	 */
	public void data_update_paid(String game, String half, String time, String player, String event, String event_detail) {
		textEventView.getHeight();
		String playerToWrite = "";
		if (playerToWrite != null) {
			playerToWrite = translateName(player);
		} else
			playerToWrite = "";
		Event newEvent = new Event(game, half, time, playerToWrite, event, event_detail);
		eventsRecorded++;
		if (!subsOnShow)
			enableUndo();
		SaveDataToDatabase task = new SaveDataToDatabase();
		task.execute(new Event[] { newEvent });
		UpdateScore();
	}

	public void data_update(String game, String half, String time, String player, String event, String event_detail) {
		textEventView.getHeight();
		String playerToWrite = "";
		if (playerToWrite != null) {
			playerToWrite = translateName(player);
		} else
			playerToWrite = "";
		Event newEvent = new Event(game, half, time, playerToWrite, event, event_detail);
		// Free version: events per game are limited, except for games "1" to "5"
		if ((db.getEventsCount(game) < 25 || currGame.equals("1") || currGame.equals("2") || currGame.equals("3") || currGame.equals("4") || currGame.equals("5"))) {

			// The count and save happen only when the event is accepted. Otherwise the event is
			// dropped and the message shows, but undo and score still refresh below.
			eventsRecorded++;
			SaveDataToDatabase task = new SaveDataToDatabase();
			task.execute(new Event[] { newEvent });}
		else
			textEventView.setText(getString(R.string.only_20_events_recorded_in_free_version)+"\u3000");
		if (!subsOnShow)
			enableUndo();
		UpdateScore();
	}
}
