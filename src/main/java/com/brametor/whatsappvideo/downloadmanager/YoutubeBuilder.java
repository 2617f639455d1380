/*
 * Builds a MyFile for a YouTube link. process() reduces the link to a canonical watch URL,
 * downloads that page and uses a regex to take the JSON assigned to ytplayer.config. It splits
 * args.url_encoded_fmt_stream_map into stream entries and keeps the first entry whose quality is
 * "medium". If that entry carries an "s" value, the signature is run through JavaScript in Rhino.
 * The file's URL is set to the result, or to null when parsing fails, and its name to the last
 * path segment of the original link plus ".mp4".
 */
package com.brametor.whatsappvideo.downloadmanager;

import android.util.Log;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.parser.Parser;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.ScriptableObject;

public class YoutubeBuilder extends FileBuilder {

	private String url;
	private MyFile file;
	private static final String DECRYPTION_FUNC_NAME = "decrypt";
	/**
	 * Static and volatile, so one value is shared by all instances and visible across threads; it
	 * starts as "" and is passed to decryptSignature.
	 */
	private static volatile String decryptionCode = "";

	public YoutubeBuilder(String url) {

		this.url = url;
		this.file = new MyFile();

	}

	@Override
	public MyFile getFile() {
		return file;
	}

	/**
	 * Evaluates decryptionCode in a fresh Rhino scope, looks up the global function named
	 * "decrypt" and calls it with the encrypted signature. It returns the result's string form, or
	 * "" when evaluation, lookup or the call throws an Exception.
	 */
	private String decryptSignature(String encryptedSig, String decryptionCode)
	{
		Context rhino = Context.enter();
		// Level -1 puts Rhino in interpreted mode, so it does not generate JVM bytecode, which
		// Android cannot load.
		rhino.setOptimizationLevel(-1);

		Object result;

		try {
			ScriptableObject scope = rhino.initStandardObjects();

			rhino.evaluateString(scope, decryptionCode, "decryptionCode", 1, null);
			Function decryptionFunc = (Function) scope.get(DECRYPTION_FUNC_NAME, scope);

			result = decryptionFunc.call(rhino, scope, scope, new Object[]{encryptedSig});
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = null;
		}

		// Balances Context.enter() for this thread; it runs after an Exception is caught, but it
		// is not in a finally block.
		Context.exit();

		return result == null ? "" : result.toString();
	}

	public String getVideoId(String url)
	{
		String pat = "";

		if(url.contains("youtube"))
			pat = "youtube\\.com/watch\\?v=([\\-a-zA-Z0-9_]{11})";
		else if(url.contains("youtu.be"))
			pat = "youtu\\.be/([a-zA-Z0-9_-]{11})";
		else
		{
			Log.e("ERROR", "Error could not parse url: " + url);
			return "";
		}


		String id = matchGroup1(pat, url, 1);

		if(!id.isEmpty())
			return id;

		return "";
	}

	public String getVideoUrl(String videoId)
	{
		return "https://www.youtube.com/watch?v=" + videoId;
	}

	private String cleanUrl(String complexUrl)
	{
		return getVideoUrl(getVideoId(complexUrl));
	}

	/**
	 * Any exception while extracting data leaves videoUrl null, and setUrl receives null; the name
	 * is set in every case.
	 */
	@Override
	public void process() {


		Log.d("URLLL",url);


		String videoInfo = Downloader.download(cleanUrl(url));
		Jsoup.parse(videoInfo, url);

		String jsonPlayerData;

		String videoUrl = null;

		try{
			// ======================== JSON DATA extraction ===================================
			jsonPlayerData = matchGroup1("ytplayer.config\\s*=\\s*(\\{.*?\\});", videoInfo, 1);
			JSONObject dataObject = new JSONObject(jsonPlayerData);
			dataObject = dataObject.getJSONObject("args");


			String streamMap = dataObject.getString("url_encoded_fmt_stream_map");
			// Each comma-separated piece describes one stream as "key=value" pairs joined by "&".
			String[] urlDataStrings = streamMap.split(",");

			for ( String url_data_str : urlDataStrings)
			{
				Map<String, String> url_data = new HashMap<>();
				// unescapeEntities turns HTML entities such as "&amp;" back into "&" before the
				// split.
				String[] url_data_strings = Parser.unescapeEntities(url_data_str, true).split("&");

				for ( String url_data_str_part : url_data_strings)
				{
					// A part without "=" throws here. The outer catch handles it and videoUrl
					// stays null. An empty value ("a=") is kept as "".
					String[] url_data_part = url_data_str_part.split("=", -1);
					url_data.put(url_data_part[0], url_data_part[1]);
				}

				// fails on a missing or malformed itag
				Integer.parseInt(url_data.get("itag"));

				String quality = url_data.get("quality");

				System.out.println(quality);


				// An entry with no "quality" key throws here, which ends the whole loop through
				// the outer catch; the first "medium" entry ends the loop at the break.
				if (!quality.equals("medium")){
					continue;
				}

				String videoSignature;


				videoUrl = URLDecoder.decode(url_data.get("url"), "UTF-8");


				// Only entries that carry an "s" value get an extra "&signature=" parameter, whose
				// value comes from decryptSignature.
				if (url_data.get("s") != null) {
					videoSignature = url_data.get("s");
					videoUrl += "&signature=" + decryptSignature(videoSignature, decryptionCode);
				}

				System.out.println(videoUrl);

				break;
			}
		}
		catch (Exception ex){

			System.out.println("Could not load JSON data for Youtube video \"" + url + "\". This most likely means the video is unavailable");
		}

		this.file.setUrl(videoUrl);
		this.file.setName(getFileName() + ".mp4");
	}

	public String getFileName() {
		List<String> list=new ArrayList<>();
		for (String s:url.split("/"))
		{
			list.add(s);
		}


		return list.get(list.size()-1);

	}

}
