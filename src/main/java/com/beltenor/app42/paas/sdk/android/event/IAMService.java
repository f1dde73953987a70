package com.beltenor.app42.paas.sdk.android.event;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Service;
import com.beltenor.app42.paas.sdk.android.connection.RESTConnectorCache;
import com.beltenor.app42.paas.sdk.android.util.Util;

import java.util.Hashtable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches configuration and checks campaign eligibility against the event resource, signing each
 * request the same way as EventService.
 */
public class IAMService extends App42Service {
	
	private final String Resource= "event";
	
	public IAMService(String apiKey, String secretKey) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
		this.version = "1.0";
	}
	
	final String getEligibleCampaigns(JSONArray campaignList) 
	{
		
		Util.throwExceptionIfNullOrBlank(campaignList, "campaignList");

		try 
		{
			Hashtable<String, String> params = new Hashtable<String, String>();//Array to store normal params					
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();//Array to store request headers
			Hashtable<String, String> reqParamForSign = populateSignParams();//params used to compute the signature				
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();//this method will append meta headers 			
			
			httpHeaders.putAll(reqParamForSign);
			httpHeaders.putAll(metaHeaders);
			JSONObject finalObj = new JSONObject();
			// The campaign list is embedded as a string, not a nested object. Example: ["c1"] is
			// sent as "campaigns":"{\"campaign\":[\"c1\"]}".
			finalObj.put("campaigns", "{\"campaign\":"+campaignList+"}");
			
			StringBuffer jsonString = new StringBuffer();
			// There is no "event" level here; the body is {"app42":{"campaigns":...}}.
			jsonString.append("{\"app42\":").append(finalObj.toString()).append("}");
			System.out.println(jsonString.toString());
			App42Log.debug(" Json String : " + jsonString.toString());
			// The body goes into the signing params only after the headers were copied, so it is
			// signed but not sent as a header.
			reqParamForSign.put("body", jsonString.toString());

			String sign = Util.sign(secretKey, reqParamForSign);
			httpHeaders.put("signature", sign);//add signature in headers hashtable
			// Example: "1.0/event/isAvailable".
			String url = version + "/" + Resource+ "/isAvailable";
			String response = RESTConnectorCache.getInstance().executeAnalyticsPost(url, params, jsonString.toString(), httpHeaders,
					reqParamForSign);
			App42Log.debug("Eigible Campaigns--"+response);
			return response;

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	
	}
	
	/**
	 * configVersion is not used in the request. The GET to "1.0/event" is signed over the base
	 * params only, with no body.
	 */
	public String getConfig(String configVersion)  {
		try 
		{
			Hashtable<String, String> params = new Hashtable<String, String>();//Array to store normal params					
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();//Array to store request headers
			Hashtable<String, String> reqParamForSign = populateSignParams();//params used to compute the signature				
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();//this method will append meta headers 			
			
			httpHeaders.putAll(reqParamForSign);
			httpHeaders.putAll(metaHeaders);
			
			
			String sign = Util.sign(secretKey, reqParamForSign);
			httpHeaders.put("signature", sign);//add signature in headers Hashmap
			String url = version + "/" + Resource;
			return RESTConnectorCache.getInstance().executeAnalyticsGet(url, params,  httpHeaders,
					reqParamForSign);			

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}
	
	/**
	 * This method gets the entire JSON configuration set. 
	 * 
	 * This call is asynchronous hence requires a callback
	 * 
	 * @param configVersion
	 * @param callBack
	 */
	public void getConfig(final String configVersion, final App42CallBack callBack) {
		// A null callback throws on the calling thread before any thread is started.
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		Thread apiBackgroundThread = new Thread() {
			@Override
			public void run() {
				try {
					String response = getConfig(configVersion);
					callBack.onSuccess(response);
				} catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);//Send the exception in cal.onException method
				}
			}
		};
		apiBackgroundThread.start();
	}
	
	
	/**
	 * This method gets all eligible campaigns for the given campaign list.
	 * 
	 * This call is aasynchronous hence requires a callback
	 * 
	 * @param campaignList
	 * @param callBack
	 */
	public  void getEligibleCampaigns(final JSONArray campaignList,final App42CallBack callBack){
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		Thread apiBackgroundThread = new Thread() {
			@Override
			public void run() {
				try {
					String response= getEligibleCampaigns(campaignList);
					callBack.onSuccess(response);
				} catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);//Send the exception in cal.onException method
				}
			}
		};
		apiBackgroundThread.start();
	}
	
	

}
