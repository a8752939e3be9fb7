/*
 * Lets the user import a match or export the current one, running the work off the main thread.
 * Each button sets the export flag and then starts a clone task, which reads that flag in
 * doInBackground to choose between ExportMatch.collectData and ImportMatch.readData. Export is
 * offered only when a match exists and has started. ProceedToFeature starts an import. The task
 * shows a blocking progress dialog and reports only failures.
 */
package com.lormelia.zaldatix;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.zaldatix.bill.BuyFeature;

public class Clone_match extends Fragment implements BuyFeature.IUpdateUI {
	MyApplication app;
	Match match;
	/**
	 * Shared with the clone task; it must be set before execute, since doInBackground reads it.
	 */
	boolean export=false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.clone_match,container, false);
		
		return mView;

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Button btnImport=(Button)getActivity().findViewById(R.id.btnImport);
		Button btnExport=(Button)getActivity().findViewById(R.id.btnExport);
		app=(MyApplication)getActivity().getApplicationContext();
		// Read once when the activity is created, so the export checks see this snapshot rather
		// than later changes.
		match=app.getMatchDetail();
		btnImport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				export=false;
				new clone().execute();
				
				
			}
		});
		
		btnExport.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
				
				if(match==null){
					Toast.makeText(getActivity().getApplicationContext(), "There is no Match", Toast.LENGTH_SHORT).show();
					
				}else if(match.match_no_over.equalsIgnoreCase("0.0 Overs") ||
						app.getScoreDetail("1")==null){
					Toast.makeText(app, "Match has not started yet!!", Toast.LENGTH_SHORT).show();
				}
				else{
				export=true;
					new clone().execute();
				}
			}

		});
		
		

	
		
	}


	@Override
	public void ProceedToFeature() {
		export = false;

		new clone().execute();
	}

	
	
	
	class clone extends AsyncTask<Void, Void, Void>{
		
		/**
		 * Starts false and is set from the import or export result; onPostExecute reads it on the
		 * main thread.
		 */
		boolean success;
		ProgressDialog pbar;
		

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			pbar=new ProgressDialog(getActivity());
			pbar.setCancelable(false);
			pbar.setTitle("Reading Match");
			pbar.setMessage("Please wait ...");
			
			// A failed show is only logged; the import or export still runs.
			try{
			pbar.show();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		@Override
		protected Void doInBackground(Void... params) {
			// getActivity() is read from the worker thread and may be null if the fragment is
			// detached meanwhile; the import needs only the application.
			if(export){				
				ExportMatch dt = new ExportMatch(getActivity());
				success = dt.collectData();
			}
			else{
				ImportMatch rd = new ImportMatch(app);
				success = rd.readData();
			}
			
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed whatever the outcome, and a toast appears only on failure.
			pbar.dismiss();
			if(!success){
			Toast.makeText(app, export ? "Export failed" :"Import Failed!"
					, Toast.LENGTH_LONG).show();}
		}
		
	}
	
	
		
}
