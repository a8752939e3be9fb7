package com.lormelia.zaldatix;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

public class ScoreActivity extends Fragment implements UserNotification.IuserDialog{
    private Button btnOut;
    private Button btnOverThrow;

    private TempScore tempScore;

    private XYChartBuilder chartBuilder;
    private Match match;
    private Player firstBatPlayer;
    private Player seconBatPlayer;
    private Player bowlerPlayer;
    private Player nextPlayer;
    private Player fielderPlayer1;
    private Player fielderPlayer2;
    private int ColorBlue;
    LinearLayout linOverHistory;


    private boolean flagBy = false;
    private boolean flagLb = false;
    private boolean disableRun1 = false;
    private boolean disableRun2 = false;
    private boolean disableRun3 = false;
    private boolean disableRun4 = false;
    private boolean disableRun5 = false;
    private boolean disableRun6 = false;
    private boolean disableRunNoRun = false;
    private boolean flagNoBall = false;
    private boolean flagWideBall = false;
    private int overThrowRuns;
    private int inningId;

    /**
     * Undoes the last recorded ball for the match. It handles three cases: no rows at all, the
     * start of the second innings, and a normal ball (including any dismissal rows tied to it).
     */
    private void undoLastSavedRecord(){
        SQLAdapter sqlAdapter = new SQLAdapter(getActivity());
        Score dataObjScore = sqlAdapter.getMostRecentRow(match._match_id);
        Score dataObjScore2ndInning = sqlAdapter.getMostRecentRow(match._match_id,"2");
        boolean flagUndodPrviousOver = false;

        // With no rows left for the match, only the code 4 row is removed. Both batters are
        // cleared and selection is reopened. The bowler's count is zeroed if a bowler is still
        // set.
        if (dataObjScore== null){
            sqlAdapter.undoLastDataRow(match._match_id, 4);
            firstBatPlayer = null;
            seconBatPlayer = null;
            choosePlayers(true);
            if (bowlerPlayer != null){bowlerPlayer.balls = 0;}

            initlizeComponents(false);
        } else if ((dataObjScore2ndInning==null) && (inningId ==2)){
            Toast.makeText(getActivity(), "No records to delete", Toast.LENGTH_SHORT).show();
            initlizeComponents(false);
        }else if((dataObjScore2ndInning!=null) && (dataObjScore2ndInning.st_bowler_over.equalsIgnoreCase("-1")) &&
                                                  !dataObjScore2ndInning.st_ball_status.equalsIgnoreCase("next") &&
                                                    (inningId==2)){
            Toast.makeText(getActivity(), "No records to delete", Toast.LENGTH_SHORT).show();
            initlizeComponents(false);
            return;
        } else {
            // Rows are removed by kind code in the order 1, 3, 2. Any change to this order or to
            // the codes alters which rows survive an undo.
            try {
                sqlAdapter.undoLastDataRow(match._match_id, 1);
                sqlAdapter.undoLastDataRow(match._match_id, 3);
                sqlAdapter.undoLastDataRow(match._match_id, 2);

                // The most recent row is read again after the removal, so this checks the ball now
                // on top. If that ball was a dismissal, its extra rows (codes 3 and 1) are removed
                // too. A further code 3 row is removed only when getRecentBattingRow reports one.
                Score dataObjToHandleOut = sqlAdapter.getMostRecentRow(match._match_id);
                if (!dataObjToHandleOut.st_out_status.equalsIgnoreCase("not out")) {
                    sqlAdapter.undoLastDataRow(match._match_id, 3);
                    sqlAdapter.undoLastDataRow(match._match_id, 1);
                    if(sqlAdapter.getRecentBattingRow(match._match_id)){ sqlAdapter.undoLastDataRow(match._match_id, 3);}
                }
                LinearLayout linBallCount = (LinearLayout) getActivity().findViewById(R.id.linOverHistory);
                linBallCount.removeAllViews();
                chartBuilder.drawGraph(1, 1,false ,true);
                initlizeComponents(false);

                // The bowler's ball count is recomputed from the stored rows rather than
                // decremented, so it matches the table after several undos in a row.
                bowlerPlayer.balls = sqlAdapter.getTotalBallsByPlayerId(match._match_id, bowlerPlayer._playerID);

                Score dataObjRecent = sqlAdapter.getMostRecentRow(match._match_id);
                // A row with bowler over "-1" whose ball status is not "next" marks the start of
                // an innings. In innings 1 the opening row (code 4) is removed and player
                // selection restarts. In innings 2 the method stops here, so the second innings is
                // never undone past its start.
                if (dataObjRecent.st_bowler_over.equalsIgnoreCase("-1") && !dataObjRecent.st_ball_status.equalsIgnoreCase("next")) {

                    if(inningId==1) {
                        sqlAdapter.undoLastDataRow(match._match_id, 4);
                    }else if(inningId==2){
                        initlizeComponents(false);
                        return;
                    }
                    bowlerPlayer = null;
                    firstBatPlayer = null;
                    seconBatPlayer = null;
                    choosePlayers(true);
                    // This keeps the over-boundary check below from asking for player selection a
                    // second time.
                    flagUndodPrviousOver = true;

                }

                sqlAdapter.getMaxBowlerOver(match._match_id);
                if ((bowlerPlayer != null) && (!flagUndodPrviousOver)){
                    // When the max bowler over has no ".", the undo has landed exactly on an over
                    // boundary. The players are then chosen again through choosePlayers(false).
                    // Mid-over values leave the current players in place.
                    if (sqlAdapter.getMaxBowlerOver(match._match_id).contains(".")){

                    }else { choosePlayers(false);}

                }


                // Pending extras, overthrow runs and run-button state are cleared so the next ball
                // starts fresh after an undo.
                overThrowRuns =0;
                resetExtraButtons();
                resetRunsButtons();

            }catch (Exception ex){
                Toast.makeText(getActivity(), "Undo Error :" + ex.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The clicked button's tag, upper-cased, becomes the wicket type. The confirm popup is shown
     * only after this popup is dismissed.
     */
    class HandleOutClickEvent implements View.OnClickListener {

        PopupWindow mPopUp;
        public HandleOutClickEvent(PopupWindow popUpWin) {
            super();
            mPopUp = popUpWin;
        }

        @Override
        public void onClick(View v) {
            wicketType = v.getTag().toString().toUpperCase();
            mPopUp.dismiss();

            showConfirmOutPopUp();
        }
    }
    /**
     * The overthrow run count is taken from the clicked button's view id. This only works because
     * the popup buttons are given ids 1 to 4 to match their labels.
     */
    class overThrowClickListener implements View.OnClickListener {
        PopupWindow mPopUp;
        public overThrowClickListener(PopupWindow popUpWin) {
            super();
            mPopUp = popUpWin;
        }

        @Override

        public void onClick(View v) {
            btnOverThrow.setBackgroundResource(btnOverThrow != null ? R.drawable.shape_blue : R.drawable.shape_background);
            // This relies on the ids set in showOverthorwPopup; giving those buttons other ids
            // would record wrong runs.
            overThrowRuns =v.getId();
            this.mPopUp.dismiss();


        }
    }

    /**
     * Builds a full-screen dimmed popup holding four overthrow buttons (1 to 4). Touching outside
     * the buttons dismisses it without changing overThrowRuns.
     */
    void showOverthorwPopup(){

        LayoutInflater layoutInflater  = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_layout, null);

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LinearLayout.LayoutParams parmWrapContent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        LinearLayout MyLayout = (LinearLayout) popupView;
        MyLayout.removeAllViews();
        MyLayout.setWeightSum(1f);
        MyLayout.setLayoutParams(param);
        MyLayout.setGravity(Gravity.CENTER);
        MyLayout.getBackground().setAlpha(100);

        LinearLayout subLayout = new LinearLayout(getActivity());
        subLayout.setBackgroundColor(Color.WHITE);
        subLayout.setWeightSum(4f);
        subLayout.setGravity(Gravity.CENTER);
        subLayout.setPadding(10, 10, 10, 10);


        Button mBtnOverThrow1 = new Button(getActivity());
        mBtnOverThrow1.setTextColor(ColorBlue);
        mBtnOverThrow1.setBackgroundColor(Color.DKGRAY);
        mBtnOverThrow1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow1.setText("1");
        // The id doubles as the run value read in overThrowClickListener, and it is also used
        // below to find the button again.
        mBtnOverThrow1.setId(1);
        mBtnOverThrow1.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow1);

        Button mBtnOverThrow2 = new Button(getActivity());
        mBtnOverThrow2.setTextColor(ColorBlue);
        mBtnOverThrow2.setBackgroundColor(Color.GRAY);
        mBtnOverThrow2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow2.setText("2");
        mBtnOverThrow2.setId(2);
        mBtnOverThrow2.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow2);

        Button mBtnOverThrow3 = new Button(getActivity());
        mBtnOverThrow3.setTextColor(ColorBlue);
        mBtnOverThrow3.setBackgroundColor(Color.DKGRAY);
        mBtnOverThrow3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow3.setText("3");
        mBtnOverThrow3.setId(3);
        mBtnOverThrow3.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow3);

        Button mBtnOverThrow4 = new Button(getActivity());
        mBtnOverThrow4.setTextColor(ColorBlue);
        mBtnOverThrow4.setBackgroundColor(Color.GRAY);
        mBtnOverThrow4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 25);
        mBtnOverThrow4.setText("4");
        mBtnOverThrow4.setId(4);
        mBtnOverThrow4.setLayoutParams(parmWrapContent);
        subLayout.addView(mBtnOverThrow4);

        MyLayout.addView(subLayout);

        // create our PopupWindow
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        popupWindow.setWidth(param.width);
        popupWindow.setHeight(param.height);

        popupView.setBackgroundColor(Color.BLACK);
        popupView.getBackground().setAlpha(175);

        // Needed to make OutsideTouchable work
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // displaying the popup at the specified location, + offsets
        popupWindow.showAtLocation(btnOverThrow, Gravity.CENTER, 0, 0);

        // Dismiss popup when the background is clicked
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // handle a button click within the PopupWindow

        Button Run1 = (Button) popupView.findViewById(1);
        Button Run2 = (Button) popupView.findViewById(2);
        Button Run3 = (Button) popupView.findViewById(3);
        Button Run4 = (Button) popupView.findViewById(4);

        Run1.setOnClickListener(new overThrowClickListener(popupWindow));
        Run2.setOnClickListener(new overThrowClickListener(popupWindow));
        Run3.setOnClickListener(new overThrowClickListener(popupWindow));
        Run4.setOnClickListener(new overThrowClickListener(popupWindow));
    }

    /**
     * Shows the dismissal-type popup. Types that cannot happen for the pending ball are disabled:
     * no-ball, wide, bye, leg-bye, any selected run, or an overthrow. Run out, retired and
     * obstructing the field are never disabled here.
     */
    void showPopups(){

        LayoutInflater layoutInflater  = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View popupView = layoutInflater.inflate(R.layout.popup_layout, null);

        // create the popup window
        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        ((LinearLayout) popupView).setGravity(Gravity.CENTER);
        ((LinearLayout) popupView).setPadding(10, 10, 10, 10);
        ((LinearLayout) popupView).setBackgroundColor(Color.BLACK);
        popupView.getBackground().setAlpha(175);

        // Needed to make OutsideTouchable work
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getActivity().getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        // handle a button click within the PopupWindow
        Button btnbowled = (Button) popupView.findViewById(R.id.btnBowled);
        Button btncaught = (Button) popupView.findViewById(R.id.btnCaught);
        Button btnlbw = (Button) popupView.findViewById(R.id.btnLBW);
        Button btnstumped = (Button) popupView.findViewById(R.id.btnStumped);
        Button btnrunout = (Button) popupView.findViewById(R.id.btnrunout);
        Button btnhitwicket = (Button) popupView.findViewById(R.id.btnhitwicket);
        Button btnretired = (Button) popupView.findViewById(R.id.btnretired);
        Button btntimed = (Button) popupView.findViewById(R.id.btntimed);
        Button btnfieldobs = (Button) popupView.findViewById(R.id.btnfobstruction);
        Button btnhandball = (Button) popupView.findViewById(R.id.btnHandlingtheball);
        Button btndoublehit = (Button) popupView.findViewById(R.id.btnDoublehit);
        Button btnother = (Button) popupView.findViewById(R.id.btnothers);

        if (flagNoBall) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnstumped.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);

            // No-ball and wide are treated as mutually exclusive here. Whichever is checked first
            // clears the other flag, so this popup has a side effect on the scoring state.
            flagWideBall = false;
        }

        if (disableRun1 || disableRun2|| disableRun3|| disableRun4|| disableRun5|| disableRun6|| disableRunNoRun) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnstumped.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
            btndoublehit.setEnabled(false);

        }

        if (flagWideBall) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
            flagNoBall = false;
        }

        if (flagBy) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
        }

        if (flagLb) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(false);
            btnhandball.setEnabled(false);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(false);
            // Leg-bye wins over bye: the bye flag is cleared whenever leg-bye is set.
            flagBy = false;
        }

        // With overthrow runs, timed out, handling the ball and other are re-enabled. This
        // overrides any earlier block that turned them off. Keep this block last so the override
        // holds.
        if (overThrowRuns >0) {
            btnbowled.setEnabled(false);
            btncaught.setEnabled(false);
            btnlbw.setEnabled(false);
            btnstumped.setEnabled(false);
            btnhitwicket.setEnabled(false);
            btntimed.setEnabled(true);
            btnhandball.setEnabled(true);
            btndoublehit.setEnabled(false);
            btnother.setEnabled(true);
        }

        btnbowled.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btncaught.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnlbw.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnstumped.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnrunout.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnhitwicket.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnretired.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btntimed.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnfieldobs.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnhandball.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btndoublehit.setOnClickListener(new HandleOutClickEvent(popupWindow));
        btnother.setOnClickListener(new HandleOutClickEvent(popupWindow));

        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setWidth(param.width);
        popupWindow.setHeight(param.height);

        // displaying the popup at the specified location, + offsets
        popupWindow.showAtLocation(btnOut, Gravity.CENTER, 0, 0);

        // Dismiss popup when the background is clicked
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                nextPlayer =null;
                fielderPlayer1=null;
                fielderPlayer2 =null;
                tempScore.whoGotOut =null;
                tempScore.isOut =false;
            }
        });
    }
}
