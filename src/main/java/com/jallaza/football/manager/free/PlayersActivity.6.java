package com.jallaza.football.manager.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.HapticFeedbackConstants;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;

public class PlayersActivity extends Activity implements
		View.OnClickListener, View.OnLongClickListener,
		AdapterView.OnItemSelectedListener, Shaker.Callback {

	String CurrentAction;
	boolean tipOff;
	boolean gameStart;
	boolean plotLines;
	Boolean plotScores;
	boolean home_pass;
	boolean okToDelete;

	Boolean useOnlyNamedSubs;
	Boolean useExtendedMenus;
	boolean unDoEnabled;
	boolean Possession;
	Boolean reUseSubs;
	boolean deadBallHandler;

	String eventDetail = "";
	int eventGroup;
	/**
	 * This default type is 6. Many handlers overwrite it just before recording an event.
	 */
	int deadBallTypeInt = 6;

	// Player Button Identifiers
	String currPlayer = "";
	String lastPlayerNum = "";
	Button button1001;
	Button button1002;
	Button button1003;
	Button button1004;
	Button button1005;
	Button button2001;
	Button button2002;
	Button button2003;
	Button button2004;
	Button button2005;
	Button button3001;
	Button button3002;
	Button button3003;
	Button button3004;
	Button button3005;
	Button button4001;
	Button buttonUndo;

	View lastView;
	boolean handleGoal;
	boolean defaultCustom;
	boolean showSimpleStats;
	/**
	 * This starts false so the menu code can unbox it before any other assignment.
	 */
	Boolean useTiles = false;
	Boolean saveIsRecovery;
	int eventNumber;
	boolean undo;
	int menuEventHandled;
	boolean addCorners;
	boolean useShaker;
	boolean useHaptic;

	int eventsRecorded = 0;
	int lastEventGroup;
	boolean lastPossession;

	@Override
	public void onClick(View v) {

		// Feedback runs before any handling, for every tapped view including undo.
		if (useHaptic) {v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);}

		if (v.getId() == R.id.statsButton) {
			ShowKeyStats();
		}

		// The action text is cleared on every tap, undo included.
		CurrentAction = "";

		// The undo button replays the last recorded view instead of itself
		if (v.getId() != R.id.buttonUndo) {
			lastView = v;
			// These snapshots and the zeroed counter are taken only for non-undo taps, so undo
			// never overwrites them.
			lastEventGroup = eventGroup;
			lastPossession = Possession;
			eventsRecorded = 0;
		}

		// The switch reads lastView, not v. The stats button also becomes lastView but matches no
		// case, so a later undo after it does nothing.
		switch (lastView.getId()) {

		case R.id.textEventView:
			handleEvent(666);
			break;

		case R.id.btnMidEvent1:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!tipOff)
					handleEvent(1062);
				break;
			case 2:
				if (Possession) {
					deadBallTypeInt = 4;
					handleEvent(1002);
				} else {
					deadBallTypeInt = 4;
					handleEvent(1001);
				}
				break;
			case 3:
				deadBallTypeInt = 3;
				handleEvent(1003);
				break;
			case 4:
				handleEvent(1011);
				break;
			case 5:
				// In the custom group the player field is cleared first. The ten event buttons
				// then map to custom slots 1 to 10 in layout order.
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(1);
				break;
			default:
				break;
			}
			break; // Case Button1

		// ----------------------------------------

		case R.id.btnMidEvent2:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!tipOff)
					handleEvent(1064);
				break;
			case 2:
				if (Possession) {
					handleEvent(1043);
				} else {
					handleEvent(1044);
				}
				break;
			case 3:
				deadBallTypeInt = 4;
				handleEvent(1001);
				break;
			case 4:
				handleEvent(1013);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(2);
				break;
			default:
				break;
			}
			break; // Case Button2
		// ---------------------------------------

		case R.id.btnMidEvent3:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!showSimpleStats) {
					// At most one of these branches fires on each tap. In this detailed mode,
					// tipOff false with gameStart true matches none, so nothing is recorded.
					if (Possession && !tipOff && !gameStart)
						handleEvent(1063);
					if (!Possession && !tipOff && !gameStart)
						handleEvent(1063);
					if (Possession && tipOff && !gameStart) {
						// Each deadball type is assigned before handleEvent is called, so any read
						// during that call sees the new value.
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1777);
					}
					if (!Possession && tipOff && !gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
					if (tipOff && gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
				} else {
					// In simple mode, any tap before tipOff records the won deadball whatever
					// gameStart is.
					if (Possession && !tipOff) {
						// eventDetail is set before handleEvent so the event carries this text.
						eventDetail = "Our Deadball Won";
						handleEvent(1068);
					}
					if (!Possession && !tipOff) {
						eventDetail = "Their Deadball Won";
						handleEvent(1066);
					}
					if (Possession && tipOff && !gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1777);
					}
					if (!Possession && tipOff && !gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
					if (tipOff && gameStart) {
						deadBallTypeInt = 6;
						setTerritory(2);
						handleEvent(1666);
					}
				}
				break;
			case 2:
				if (Possession) {
					handleEvent(1041);
				} else {
					handleEvent(1051);
				}

				break;
			case 3:
				deadBallTypeInt = 2;
				handleEvent(1005);
				break;
			case 4:
				if (!showSimpleStats) { // Launch Stats Pop-up
					showTurnoverPopup(lastView);
				} else
				{
					// Simple stats skips the popup and records whatever eventNumber currently
					// holds.
					handleEvent(eventNumber);
				}
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(3);
				break;
			default:
				break;
			}
			break; // Case Button3

		// -------------------------------------

		case R.id.btnMidEvent4:

			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (!showSimpleStats) {
					if (Possession) {
						eventDetail = "Our Deadball Won";
						handleEvent(1068);
					} else {
						eventDetail = "Their Deadball Won";
						handleEvent(1066);
					}
				} else {
					if (Possession) {
						eventDetail = "Our Deadball Lost";
						handleEvent(1067);
					} else {
						eventDetail = "Their Deadball Lost";
						handleEvent(1065);
					}
				}
				break;
			case 2:
				if (Possession)
					handleEvent(1045);
				else
					handleEvent(1046);
				break;
			case 3:
				deadBallTypeInt = 0;
				if (!showSimpleStats) {
					showDirectFreesPopup(lastView);
				} // Launch Stats Pop-up
				else {
					handleEvent(1007);
				}
				break;
			case 4:
				handleEvent(1017);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(4);
				break;
			default:
				break;
			}
			break; // Case Button4

		// -------------------------------------

		case R.id.btnMidEvent5:

			home_pass = false;

			// This button has no case for group 2, so taps in that area are ignored. btnBotEvent1
			// and 2 ignore group 1, and btnBotEvent5 ignores groups 1 and 2.
			switch (eventGroup) {
			case 1:
				if (Possession)
					handleEvent(1067);
				else
					handleEvent(1065);
				break;
			case 3:
				if (!showSimpleStats) {
					deadBallTypeInt = 1;
					showIndirectFreesPopup(lastView);
				} else
					handleEvent(1009);
				break;
			case 4:
				handleEvent(1019);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(5);
				break;
			default:
				break;
			}
			break; // Case Button5
		// -----------------------------------------------
		case R.id.btnBotEvent1:

			home_pass = false;

			switch (eventGroup) {
			case 2:
				// The flag ends up true only when the opponent has possession.
				deadBallHandler = false;

				if (Possession) {
					handleEvent(1071);
				} else {
					handleEvent(1072);
					deadBallHandler = true;
				}

				break;
			case 3:
				deadBallTypeInt = 3;
				handleEvent(1004);
				break;
			case 4:
				handleEvent(1012);
				break;

			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(6);
				break;

			default:
				break;
			}
			break; // Case Button6

		// -------------------------------------

		case R.id.btnBotEvent2:

			home_pass = false;

			switch (eventGroup) {
			case 2:
				handleGoal = true;
				showScorePopup(lastView);
				break;
			case 3:
				deadBallTypeInt = 4;
				handleEvent(1002);
				setTerritory(3);
				break;
			case 4:
				handleEvent(1014);
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(7);
				break;
			default:
				break;
			}
			break;

		// --------------------------------------

		case R.id.btnBotEvent3:
			home_pass = false;

			switch (eventGroup) {
			case 1:
				if (Possession && !tipOff && !gameStart)
					handleEvent(1061);
				if (!Possession && !tipOff && !gameStart)
					handleEvent(1061);
				if (Possession && tipOff && !gameStart) {
					deadBallTypeInt = 6;
					// Here handleEvent runs before setTerritory(2), the reverse of the
					// btnMidEvent3 order.
					handleEvent(1777);
					setTerritory(2);
				}
				if (!Possession && tipOff && !gameStart) {
					deadBallTypeInt = 6;
					handleEvent(1777);
					setTerritory(2);
				}
				if (tipOff && gameStart) {
					deadBallTypeInt = 6;
					handleEvent(1777);
					setTerritory(2);
				}
				break;
			case 2:
				deadBallHandler = false;

				if (Possession) {
					deadBallTypeInt = 5;
					handleEvent(1047);
				} else {
					deadBallTypeInt = 5;
					handleEvent(1048);
				}

				break;
			case 3:
				deadBallTypeInt = 2;
				handleEvent(1006);
				
				break;
			case 4:

				if (!showSimpleStats) {
					showRecoveryPopup(lastView);
				} // Launch Stats Pop-up
				else {
					handleEvent(eventNumber);
				}

				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(8);
				break;
			default:
				break;
			}

			break;

		// ----------------------------------------------

		case R.id.btnBotEvent4:
			home_pass = false;

			switch (eventGroup) {

			case 1:
				if (Possession) {
					handleEvent(1060);
				} else {
					handleEvent(1060);
				}
				break;

			case 2:
				deadBallHandler = false;

				// deadBallHandler is cleared and then set inside the first branch that runs. If
				// handleEvent flips Possession, the second block still cannot fire, so only one
				// event is recorded.
				if (Possession && !deadBallHandler) {
					deadBallTypeInt = 6;
					handleEvent(1027);
					setTerritory(2);
					deadBallHandler = true;
				}
				if (!Possession && !deadBallHandler) {
					deadBallTypeInt = 6;
					handleEvent(1034);
					setTerritory(2);
					deadBallHandler = true;
				}

				break;
			case 3:
				deadBallTypeInt = 0;
				handleEvent(1008);
				
				break;
			case 4:
				handleEvent(1018);
				
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(9);
				break;
			default:
				break;
			}
			break;

		// ---------------------------------------------------

		case R.id.btnBotEvent5:
			home_pass = false;

			switch (eventGroup) {
			case 3:
				deadBallTypeInt = 1;
				handleEvent(1010);
				
				break;
			case 4:
				handleEvent(1020);
				
				break;
			case 5:
				currPlayer = "";
				UpdatePlayerField();
				handleCustEvent(10);
				break;
			default:
				break;
			}
			break;

		// ---------------------------------------------------

		case R.id.btnOption1:
			// Each option button passes its own area number, which selects how the ten event
			// buttons are read. Undo is disabled whenever the area changes.
			setEventArea(1);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			break;
		case R.id.btnOption2:
			setEventArea(2);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);

			// The shots and frees popups appear only when extended menus are on.
			if (useExtendedMenus) {
				showShotsPopup(v);
			}

			break;
		case R.id.btnOption3:
			setEventArea(3);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			
			if (useExtendedMenus)
				showFreesPopup(v);
			break;
		case R.id.btnOption4:
			setEventArea(4);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			
			break;
		case R.id.btnOption5:
			setEventArea(5);
			buttonUndo.setEnabled(false);
			buttonUndo.setBackgroundResource(R.drawable.light_blue);
			
			break;
		// The goal and back areas both record 53. Mid records 54 and forward records 55.
		case R.id.goalLinearLayout:
			handleEvent(53);
			break;
		case R.id.button4001:
			// Only this player button also sets the territory, before the player is selected.
			setTerritory(1);
			// The previous selection is kept in lastPlayerNum before the button label replaces it.
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button4001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.backLinearLayout:
			handleEvent(53);
			break;
		case R.id.button3001:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3002:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3002.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3003:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3003.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3004:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3004.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button3005:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button3005.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.midLinearLayout:
			handleEvent(54);
			break;
		case R.id.button2001:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2002:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2002.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2003:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2003.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2004:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2004.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button2005:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button2005.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.forLinearLayout:
			handleEvent(55);
			break;
		case R.id.button1001:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1001.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1002:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1002.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1003:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1003.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1004:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1004.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.button1005:
			lastPlayerNum = currPlayer;
			currPlayer = buttonNumber(button1005.getText().toString());
			UpdatePlayerField();

			contextSelected(v);

			break;
		case R.id.butFor:
			// These two buttons only replay the last menu event when undo is set. Otherwise they
			// do nothing.
			if (undo)
				handleEvent(menuEventHandled);
		    break;
		case R.id.butGoal: 
			if (undo)
				handleEvent(menuEventHandled);
			break;
		default:
			break;
		}
		
	}

	/**
	 * Takes a View so it can be bound from a layout onClick attribute.
	 */
	public void main_menu(View view) {
		openOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.activity_players, menu);

		// Exactly one of the two plot-style items is checked.
		if (plotLines)
			menu.findItem(R.id.mnuPlotLines).setChecked(true);
		else
			menu.findItem(R.id.mnuPlotPoints).setChecked(true);

		if (addCorners)
			menu.findItem(R.id.addCorners).setChecked(true);

		if (showSimpleStats)
			menu.findItem(R.id.simpleMenus).setChecked(true);

		if (defaultCustom)
			menu.findItem(R.id.defCustom).setChecked(true);

		if (showSimpleStats)
			menu.findItem(R.id.simpleMenus).setChecked(true);

		// plotScores, useOnlyNamedSubs, reUseSubs, useExtendedMenus and saveIsRecovery are Boolean
		// objects. They must be assigned before the menu is built, because unboxing null throws.
		if (plotScores)
			menu.findItem(R.id.mnuPlotScores).setChecked(true);

		if (useOnlyNamedSubs)
			menu.findItem(R.id.onlyNamedSubs).setChecked(true);

		if (reUseSubs)
			menu.findItem(R.id.reUseSubs).setChecked(true);

		if (useExtendedMenus)
			menu.findItem(R.id.extendedOpts).setChecked(true);

		if ((useExtendedMenus) && (useTiles))
			menu.findItem(R.id.useStatsTilesOpt).setChecked(true);

		if ((useExtendedMenus) && (!useTiles))
			menu.findItem(R.id.mnuContextMenus).setChecked(true);

		// With extended menus off, all three related items are unchecked, whatever useTiles holds.
		if (!useExtendedMenus) {
			menu.findItem(R.id.extendedOpts).setChecked(false);
			menu.findItem(R.id.useStatsTilesOpt).setChecked(false);
			menu.findItem(R.id.mnuContextMenus).setChecked(false);
		}
		
		if (saveIsRecovery)
			menu.findItem(R.id.saveIsRecovery).setChecked(true);
		else
			menu.findItem(R.id.saveIsRecovery).setChecked(false);
		
		
		if (useShaker)
			menu.findItem(R.id.useShakes).setChecked(true);
		else
			menu.findItem(R.id.useShakes).setChecked(false);
		
		if (useHaptic)
			menu.findItem(R.id.useHaptic).setChecked(true);
		else
			menu.findItem(R.id.useHaptic).setChecked(false);
		
		// These three tests cover every state. okToDelete wins and always enables undo with the
		// red icon.
		if ((unDoEnabled) && (!okToDelete))
		{
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_red_text);
		}
		if ((!unDoEnabled) && (!okToDelete))
		{
			menu.findItem(R.id.action_undo).setEnabled(false);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_gone);
		}
		if (okToDelete)
		{
			menu.findItem(R.id.action_undo).setEnabled(true);
			menu.findItem(R.id.action_undo).setIcon(R.drawable.ic_redo_red_text);
		}

		return true;
	}

	/**
	 * Shows the bundled help page in a WebView wrapped in a dialog that has a single close button.
	 */
	public void show_help(View view) {
		WebView Help = new WebView(this);
		Help.loadUrl("file:///android_asset/help/statsHelp.htm");

		// Wrap into alert dialogue
		AlertDialog.Builder dialog = new AlertDialog.Builder(
				this);
		dialog.setView(Help);
		dialog.setPositiveButton(getString(R.string.close),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.dismiss(); // Cancel Dialog
					}
				});

		dialog.show(); // Launch Dialog
	}

}
