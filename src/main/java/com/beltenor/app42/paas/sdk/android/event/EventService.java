package com.beltenor.app42.paas.sdk.android.event;

import com.beltenor.app42.paas.sdk.android.App42API;
import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Response;
import com.beltenor.app42.paas.sdk.android.App42Service;
import com.beltenor.app42.paas.sdk.android.connection.RESTConnectorCache;
import com.beltenor.app42.paas.sdk.android.util.Util;

import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 *Event Service allows the user to track app usage and events.There will be variety of events that can occur in an app.Event service allows three types of events:
 *	1. Instant  
 *  2. Start 
 *  3. End  
 *
 * Instant Event :  Instant Event is the one that occurs at a definite time and one doesn't need to tell App42 platform when the event will end.E.g. Application started, Application continued etc. 
 * Start Event : Start event is the one which marks the beginning of an activity.E.g. Logged in as an existing user.
 * End Event : End event marks the end of a START event.E.g Logged out
 *
 */

public class EventService extends App42Service {
	
	
	/**
	 * Shared by every EventService instance. It counts tracking calls that have started but not
	 * yet completed, and its current value goes to getSuperProperties with each event.
	 */
	static  AtomicInteger atomicCounter = new AtomicInteger(0);

	private final String Resource = "event";

	private final String EventName = "eventName";

	private final String SuperProps = "superProperties";

	private final String UserProps = "userProperties";
	
	private final String Body = "body";

	private final String Signature = "signature";
	
	private final String CallBack = "callBack";
	
	private final String Session = "session";
	
	private final String Action = "action";	
	
	private final String Properties = "Properties";
	
	private final  String LoggedInUSer = "loggedInUser";
	
	private final String StartAction = "START";
	
	private final String EndAction = "END";
	
	/**
	 * A null action means an instant event: no "action" key is sent and the plain event URL is
	 * used.
	 */
	final String NoAction = null;
	
	private final String lastCommunicationTime = "app42_lastCommunicatedAt";
	
	private final String ActionUpdateProperties= "update";
	
	private final String ActionSetProperties= "set";

	private final String OldProperties= "oldProperties";
	
	private final String InstallProperties= "installProperties";
	
	private final String AlredyInstallTrack= "Application install event is already tracked";
	
	private final String EnableEventServiceMsg= "Please enable Analytics tracking.";
	
	App42Preferences app42Pref;
	
	
	public EventService(String apiKey, String secretKey, String version) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
		// The version argument is not used, so every URL built here starts with "1.0".
		this.version = "1.0";
		app42Pref = App42Preferences.instance();
	}

	/*
	 * Resource name
	 */
	private String getEventResourceUrl(String action) {
		// Compared by reference, so only the StartAction and EndAction constants select the
		// session URL. Example: START gives "1.0/event/session", and null gives "1.0/event".
		return ((action == StartAction) | (action == EndAction)) ? 
				version + "/" + Resource+ "/" + Session : version + "/" + Resource;
	}
	
	private String getPropertiesResourceUrl(String action) {
		// Compared by reference, so only ActionSetProperties gives "1.0/event/userproperties". Any
		// other action gives "1.0/event/updateuserproperties".
		return  (action == ActionSetProperties) ? version + "/" + Resource+ "/userproperties" : version + "/" + Resource+ "/updateuserproperties";
	}


	/**
	 * Track an event, optionally with a START or END action.
	 * Example1 : Track game start/end event
	 * Example2 : Track button click event
	 * 
	 * @param eventName
	 * @param action
	 * @param props
	 * @return App42Response
	 */
	final App42Response trackApp42Event(String eventName, String action, JSONObject props) {
		
		// These checks run before the counter is incremented, so a rejected call never changes it.
		// The INSTALL event passes the enable check even when analytics tracking is off.
		throwExceptionIfServiceNotEnable(eventName);
		
		Util.throwExceptionIfNullOrBlank(eventName, EventName);

		// props must be present; the overloads without properties pass an empty JSONObject.
		Util.throwExceptionIfNullOrBlank(props, Properties);

		Util.throwExceptionIfContainsSpecialChars(eventName);

		try 
		{
			// Paired with the decrement in the finally block, so the value reflects calls still in
			// progress.
			atomicCounter.incrementAndGet();
			
			Hashtable<String, String> params = new Hashtable<String, String>();//Array to store normal params				
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();//Array to store request headers			
			Hashtable<String, String> reqParamForSign = populateSignParams();//params used to compute the signature				
			httpHeaders.putAll(reqParamForSign);
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();//this method will append meta headers 			
			httpHeaders.putAll(metaHeaders);

			JSONObject finalObj = new JSONObject();
			
			finalObj.put(EventName, eventName);
			
			//Update the userloggedin time
			finalObj.put("app42_userUpdatedOn",  app42Pref.getUserUpdatedOn());
			
			//Get Super Properties
			finalObj.put(SuperProps, new DeviceProperties(App42API.appContext).getSuperProperties(atomicCounter.get()));//this method will get all auto collection props			
			finalObj.put(UserProps, props);
			
			
			//Last Communication Time From Preference 
			finalObj.put(lastCommunicationTime, app42Pref.getLastEventTime(eventName));
		
			finalObj.put(InstallProperties,  app42Pref.getInstallProperties());
			
			// Instant events carry no action key; the server sees START or END only for
			// activities.
			if(action != null){
				finalObj.put(Action, action);
			}		
			
			StringBuffer jsonString = new StringBuffer();
			// The event is wrapped as {"app42":{"event":{"eventName":"x",...}}}.
			jsonString.append("{\"app42\":{\"event\":").append(finalObj.toString()).append("}}");

			App42Log.debug(" Json String : " + jsonString.toString());
			// The body is added only to the signing params, after httpHeaders was filled, so it is
			// signed but not copied into the headers.
			reqParamForSign.put(Body, jsonString.toString());

			// The signature must be computed after the body is put and before the post, since it
			// covers the body.
			String sign = Util.sign(secretKey, reqParamForSign);
			httpHeaders.put(Signature, sign);//add signature in headers hashtable
			String url = getEventResourceUrl(action);
			String response = RESTConnectorCache.getInstance().executeAnalyticsPost(url, params, jsonString.toString(), httpHeaders,
					reqParamForSign);
			// eventOccured receives the name upper-cased, so "Level1" is reported as "LEVEL1".
			// This is reached only after the post returned.
			if(eventName != null)
			{
				App42API.eventOccured(eventName.toUpperCase());
			}
			return new EventResponseBuilder().buildResponse(response);
		} 
		
		catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			// Other exceptions are wrapped so callers and the async callbacks only need to catch
			// App42Exception.
			throw new App42Exception(e);
		} finally {
			atomicCounter.decrementAndGet();
		}
	}


	/**
	 * Track  events which stars and ends.
	 * Example1 : Track game start/end event
	 * Example2 : Track button click event
	 * 
	 * This API should be used to log Start event for first time
	 * 
	 * @param eventName
	 * @param props
	 * @return App42Response
	 */
	public App42Response startActivity(String eventName,JSONObject props) {
		App42Response response = trackApp42Event(eventName, StartAction, props);
		// The started state is stored only after the post succeeds; a failed call leaves the
		// stored flag as it was.
		app42Pref.setActivityEnded(eventName, false);
		return response;
	}


	/**
	 * Track  events which stars and ends.
	 * Example1 : Track game start/end event
	 * Example2 : Track button click event
	 * 
	 * This call is aasynchronous hence requires a callback
	 * 
	 * This API should be used to log Start event for first time
	 * @param eventName
	 * @param props
	 * @param callBack
	 */
	public void startActivity(final String eventName,final JSONObject props,final App42CallBack callBack) {
		// The callback is checked on the calling thread, so a null callback throws at once instead
		// of inside the worker.
		Util.throwExceptionIfNullOrBlank(callBack, CallBack);
		Thread apiBackgroundThread = new Thread() {
			@Override
			public void run() {
				try 
				{
					// Runs on a new thread per call. The response and any App42Exception both
					// reach the callback, and nothing is thrown to the caller.
					App42Response response = trackApp42Event(eventName, StartAction, props);
					app42Pref.setActivityEnded(eventName, false);
					callBack.onSuccess(response);
				}
				catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);//Send the exception in cal.onException method
				}
			}
		};
		apiBackgroundThread.start();
	}

	

	/**
	 * Track  events which stars and ends.
	 * Example1 : Track game start/end event
	 * Example2 : Track button click event
	 * 
	 * This API should be used to track End event. Throws an exception if the event has already ended.
	 * 
	 * @param eventName
	 * @param props
	 * @return App42Response
	 */
	public  App42Response endActivity(String eventName,JSONObject props) {
		
		// Checked before any network call, so a second end for the same name fails locally without
		// posting.
		boolean isEnded = app42Pref.isActivityEnded(eventName);
		if(isEnded){
			throw new App42Exception(eventName + " already ended."); 
		}
		
		App42Response response = trackApp42Event(eventName, EndAction, props);
		// Marked ended only after the END post succeeds, so a failed post can be retried.
		app42Pref.setActivityEnded(eventName, true);
		return response;
	}
	
	/**
	 * This call is asynchronous hence requires a callback
	 * 
	 * @param eventName
	 * @param props
	 * @param callBack
	 */
	public void endActivity(final String eventName,final JSONObject props,final App42CallBack callBack) {
			Util.throwExceptionIfNullOrBlank(callBack, CallBack);
			Thread apiBackgroundThread = new Thread() {
				@Override
				public void run() {
					try 
					{
						// Unlike the synchronous variant, an already ended activity is reported
						// through onException rather than thrown.
						boolean isEnded = app42Pref.isActivityEnded(eventName);
						if(!isEnded){
							App42Response response = trackApp42Event(eventName, EndAction, props);
							app42Pref.setActivityEnded(eventName, true);
							callBack.onSuccess(response);
						}
						else{
							callBack.onException(new App42Exception(eventName + " already ended."));
						}
					}
					catch (App42Exception ex) {
						App42Log.error(" Exception :" + ex);
						callBack.onException(ex);
					}
				}
			};
			apiBackgroundThread.start();
		}

	

	/**
	 * Add is just a simple entity with key/value pair that describes the event.
	 * Example1 : Track level completion of a specific level
	 * 
	 * This call is synchronous; from the main thread use the asynchronous variant.
	 * 
	 * @param eventName
	 * @param props
	 * @return App42Response
	 */
	public App42Response trackEvent(String eventName,JSONObject props) {
		return trackApp42Event(eventName, NoAction, props);
	}


	/**
	 * This ad is just a simple entity with key/value pair that describes the event.
	 * Example1 : Track level completion of a specific level
	 * 
	 * This call is aasynchronous hence requires a callback
	 * 
	 * @param eventName
	 * @param props
	 * @param callBack
	 */
	public void trackEvent(final String eventName,final JSONObject props,final App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, CallBack);
		Thread apiBackgroundThread = new Thread() {
			@Override
			public void run() {
				try 
				{
					App42Response response = trackApp42Event(eventName, NoAction,props);
					callBack.onSuccess(response);
				}
				catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);
				}
			}
		};
		apiBackgroundThread.start();
	}


	
	/**
	 * Add is just a simple entity with key/value pair that describes the event.
	 * Example1 : Track Event
	 * Example2 : Track button click event
	 * @param eventName
	 * @return App42Response
	 */
	public App42Response trackEvent(String eventName) {
		return trackApp42Event(eventName, NoAction, new JSONObject());
	}


	/**
	 *Add is just a simple entity with key/value pair that describes the event.
	 * Example1 : Track Event
	 * Example2 : Track button click event
	 * @param eventName
	 * @param callBack
	 */
	public void trackEvent(final String eventName,final App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, CallBack);
		Thread apiBackgroundThread = new Thread() {
			@Override
			public void run() {
				try 
				{
					App42Response response = trackApp42Event(eventName, NoAction,new JSONObject());
					callBack.onSuccess(response);
				}
				
				catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);
				}
			}
		};
		apiBackgroundThread.start();
	}

	/**
	 * INSTALL bypasses the flag in any letter case. linkApp42UserProperties passes its action
	 * ("set" or "update") here, so those calls always need tracking enabled.
	 */
	private void throwExceptionIfServiceNotEnable(String eventName){
		//ignore eventServiceEnable check for INSTALL event 
		if(!"INSTALL".equalsIgnoreCase(eventName)){
			if(!App42API.isEventServiceEnable){   
				throw new App42Exception(EnableEventServiceMsg);
			}
		}
	}
/**
	 * This method can only be used for first time to track 
	 * install event of application
	 * 
	 * @return App42Response
	 */
	public App42Response trackInstallEvent() {
		if(App42Preferences.instance().isInstallTracked()){	
			throw new App42Exception(AlredyInstallTrack);
		}
		// Resets the shared counter before the install post, so after the increment the INSTALL
		// super properties see a count of 1.
		atomicCounter.set(0);
		return trackApp42Event("INSTALL", NoAction, new JSONObject());
	}

	/**
	 * This method can only be used for first time to track 
	 * install event of application
	 * 
	 * This is asynchronous hence callback is mandatory.
	 * 
	 * @param callBack
	 */
	public void trackInstallEvent(final App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, CallBack);
		Thread apiBackgroundThread = new Thread() {
			@Override
			public void run() {
				try 
				{
					// The tracked check runs on the worker thread; an install that is already
					// tracked arrives as onException.
					if(!App42Preferences.instance().isInstallTracked()){	
						atomicCounter.set(0);
						App42Response response = trackApp42Event("INSTALL",NoAction, new JSONObject());
						
						callBack.onSuccess(response);
					}
					else{
						callBack.onException(new App42Exception(AlredyInstallTrack));
					}
				}
				catch (App42Exception ex) {
					App42Log.error(" Exception :" + ex);
					callBack.onException(ex);
				}
			}
		};
		apiBackgroundThread.start();
	}

	
	/**
	 * Sends props as installProperties together with the stored install time.
	 */
	final App42Response linkApp42UserProperties(String action,JSONObject props){
		throwExceptionIfServiceNotEnable(action);
		Util.throwExceptionIfNullOrBlank(props, Properties);

		// Fails before any request if no user is logged in.
		Util.throwExceptionIfNullOrBlank(App42API.getLoggedInUser(),LoggedInUSer);

		try
		{
			Hashtable<String, String> params = new Hashtable<String, String>();//Array to store normal params				
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();//Array to store request headers			
			Hashtable<String, String> reqParamForSign = populateSignParams();//params used to compute the signature				
			httpHeaders.putAll(reqParamForSign);
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();//this method will append meta headers 			
			httpHeaders.putAll(metaHeaders);
			JSONObject finalObj = new JSONObject();
			
			finalObj.put(InstallProperties,  props);
			
			finalObj.put("app42_installAt",  App42Preferences.instance().getInstallTime());
			
			// Compared by reference, so only the update constant adds the previous properties, the
			// user update time and the last communication time. Set sends just the new properties.
			if(action == ActionUpdateProperties){
				finalObj.put("app42_userUpdatedOn",  app42Pref.getUserUpdatedOn());
				finalObj.put(OldProperties, app42Pref.getInstallProperties());
				//Last Communication Time From Preference 
				finalObj.put(lastCommunicationTime, app42Pref.getLastCommunicationTime());
			}
			
			
			StringBuffer jsonString = new StringBuffer();
			jsonString.append("{\"app42\":{\"event\":").append(finalObj.toString()).append("}}");

			App42Log.debug(" Json String : " + jsonString.toString());
			reqParamForSign.put(Body, jsonString.toString());

			String sign = Util.sign(secretKey, reqParamForSign);
			httpHeaders.put(Signature, sign);//add signature in headers hashtable
			String url = getPropertiesResourceUrl(action);
			String response = RESTConnectorCache.getInstance().executeAnalyticsPost(url, params, jsonString.toString(), httpHeaders,
					reqParamForSign);
			// The sent props are passed to the builder along with the server reply.
			return new EventResponseBuilder().buildPropertiesResponse(response, props);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	
	}
	
	
	
	/**
	 * This method allows to set the user properties.
	 * User property can be key value pair which describes the user
	 * 
	 * This Api should be used at startup of application.
	 * 
	 * @param userProperties
	 * @return App42Response
	 */
	public App42Response setLoggedInUserProperties(JSONObject userProperties){
		return linkApp42UserProperties(ActionSetProperties, userProperties);
	}
	


	/**
	 * This method allows to set the user properties.
	 * User property can be key value pair which describes the user
	 * 
	 * This is asynchronous hence requires a callback.
	 * This Api should be used at startup of application.
	 * 
	 * @param props
	 * @param callBack
	 */
	public void setLoggedInUserProperties(final JSONObject props, final App42CallBack callBack) {
			Util.throwExceptionIfNullOrBlank(callBack, CallBack);
			Thread apiBackgroundThread = new Thread() {
				@Override
				public void run() {
					try 
					{
						App42Response response = linkApp42UserProperties(ActionSetProperties,props);
						callBack.onSuccess(response);
					}
					catch (App42Exception ex) {
						App42Log.error(" Exception :" + ex);
						callBack.onException(ex);
					}
				}
			};
			apiBackgroundThread.start();
	}
	
	/**
	 *This method allows to update the user properties.
	 *User property can be key value pair which describes the user
	 * 
	 * This Api should be used in the middle of user session.
	 * 
	 * @param userProperties
	 * @return App42Response
	 */
	public App42Response updateLoggedInUserProperties(JSONObject userProperties){
		return linkApp42UserProperties(ActionUpdateProperties, userProperties);
	}
	
	/**
	 * This method allows to update the user properties.
	 * User property can be key value pair which describes the user.
	 * 
	 * This is asynchronous hence requires a callback.
	 * This Api should be used in the middle of user session.
	 * 
	 * @param userProperties
	 * @param callBack
	 */
	public void updateLoggedInUserProperties(final JSONObject userProperties, final App42CallBack callBack) {
			Util.throwExceptionIfNullOrBlank(callBack, CallBack);
			Thread apiBackgroundThread = new Thread() {
				@Override
				public void run() {
					try 
					{
						App42Response response = linkApp42UserProperties(ActionUpdateProperties, userProperties);
						callBack.onSuccess(response);
					}
					catch (App42Exception ex) {
						App42Log.error(" Exception :" + ex);
						callBack.onException(ex);
					}
				}
			};
			apiBackgroundThread.start();
		}

	
}
