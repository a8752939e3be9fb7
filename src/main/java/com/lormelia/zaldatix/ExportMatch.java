/*
 * Gathers the current match held by MyApplication and the records SQLAdapter returns for its id
 * into one JSON object, saves it, and then starts a share chooser. collectData turns each part
 * into JSON with Gson and parses the text back into org.json types, one try block per key. A
 * JSONException in one part is therefore logged, and the keys after it are still added. Other
 * exceptions are not caught in those blocks and leave the method. sendEmail runs only after the
 * file has been written and closed.
 */
package com.lormelia.zaldatix;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writes the current match as JSON to Downloads/ZaldaTix.spjson and offers it for sending by
 * email.
 */
public class ExportMatch {
    /**
     * Used to reach the application object, build the database adapter, show toasts and start the
     * chooser.
     */
    Context ctx;
    public ExportMatch(Context ctx){
        this.ctx = ctx;
    }
    /**
     * Returns true only when the file was written and sendEmail returned without throwing; any
     * exception while writing is swallowed and yields false.
     */
    public boolean collectData()
    {
        JSONObject objMatch = new JSONObject();
        MyApplication app = (MyApplication) ctx.getApplicationContext();
        Match match = app.getMatchDetail();
        SQLAdapter adapter = new SQLAdapter(ctx);

        try {
            Gson gson = new Gson();
            // Parsing Gson's text again produces an org.json object that can be nested under the
            // "match" key.
            String string_object = gson.toJson(app.getMatchDetail());
            JSONObject myjsonobject = new JSONObject(string_object);
            objMatch.put("match", myjsonobject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<Player> players = new ArrayList<>();
            // Side A players come first, then side B, in one "players" array; a null side is
            // skipped, so A with 11 players and a null B gives 11 entries.
            ArrayList<Player> ta = app.getTeam("A");
            if(ta != null)
                players.addAll(ta);
            ArrayList<Player> tb = app.getTeam("B");
            if(tb != null)
            {
                for(int x = 0; x < tb.size(); x++){
                    players.add(tb.get(x));
                }
            }
            Gson gson = new Gson();
            String string_object = gson.toJson(players);
            JSONArray myjsonarray = new JSONArray(string_object);
            objMatch.put("players", myjsonarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<DuckWorthLewis> dl = new ArrayList<>();
            // A null dl list is not special-cased: Gson writes "null", JSONArray rejects it, and
            // the "dl" key is left out.
            dl = adapter.getDl(match._match_id);
            Gson gson = new Gson();
            String string_object = gson.toJson(dl);
            JSONArray myjsonarray = new JSONArray(string_object);
            objMatch.put("dl", myjsonarray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<Score> score = adapter.getScoreDetail(match._match_id, "3");
            // Here and in the three blocks below, a null result is stored as an empty string, so
            // each of these keys holds either an array or "".
            if(score == null)
            {
                objMatch.put("score", "");
            }
            else
            {
                Gson gson = new Gson();
                String string_object = gson.toJson(score);
                JSONArray myjsonarray = new JSONArray(string_object);
                objMatch.put("score", myjsonarray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<Batting> batting = adapter.getBattingDetail(match._match_id);
            if(batting == null)
            {
                objMatch.put("batting", "");
            }
            else
            {
                Gson gson = new Gson();
                String string_object = gson.toJson(batting);
                JSONArray myjsonarray = new JSONArray(string_object);
                objMatch.put("batting", myjsonarray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<Bowling> bowling = adapter.getBowlingDetail(match._match_id);
            if(bowling == null)
            {
                objMatch.put("bowling", "");
            }
            else
            {
                Gson gson = new Gson();
                String string_object = gson.toJson(bowling);
                JSONArray myjsonarray = new JSONArray(string_object);
                objMatch.put("bowling", myjsonarray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            ArrayList<Coordinates> cordinate = adapter.getCordinates(match._match_id);
            if(cordinate == null)
            {
                objMatch.put("coordinate", "");
            }
            else
            {
                Gson gson = new Gson();
                String string_object = gson.toJson(cordinate);
                JSONArray myjsonarray = new JSONArray(string_object);
                objMatch.put("coordinate", myjsonarray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Any earlier export is deleted first, so every run leaves one file under this fixed name.
        File txtFile = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS), "ZaldaTix.spjson");
        if(txtFile.exists())
            txtFile.delete();
        boolean result = false;
        try
        {
            FileWriter writer = new FileWriter(txtFile);
            // toString(4) indents each nesting level by four spaces.
            writer.append(objMatch.toString(4));
            writer.flush();
            writer.close();
            // The chooser starts only after the writer is closed, so the attachment is complete
            // when it opens.
            sendEmail();
            result = true;
        }
        catch(Exception e){
        }
    return result;
    }
    /**
     * Builds the path again from the Downloads directory and the fixed name, so it must match the
     * file collectData writes.
     */
    protected void sendEmail() {

        Log.i("Send email", "");

        String[] TO = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");


    Uri URI = Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS) + "/ZaldaTix.spjson");

        if(URI == null){
            Toast.makeText(ctx, "File not found!", Toast.LENGTH_SHORT).show();
        }else {
            emailIntent.putExtra(Intent.EXTRA_STREAM, URI);
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "ZaldaTix Match");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "This mail is sent by ScorPad application");

            try {
                ctx.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            } catch (ActivityNotFoundException ex) {
                Toast.makeText(ctx, "There is no email client installed.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
