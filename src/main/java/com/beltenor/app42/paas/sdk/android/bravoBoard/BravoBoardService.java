package com.beltenor.app42.paas.sdk.android.bravoBoard;

import com.beltenor.app42.paas.sdk.android.App42CallBack;
import com.beltenor.app42.paas.sdk.android.App42Exception;
import com.beltenor.app42.paas.sdk.android.App42Log;
import com.beltenor.app42.paas.sdk.android.App42Response;
import com.beltenor.app42.paas.sdk.android.App42Service;
import com.beltenor.app42.paas.sdk.android.connection.RESTConnectorCache;
import com.beltenor.app42.paas.sdk.android.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONObject;

/**
 * Client for the bravoboard resource. Every call signs its request with secretKey and sends it to
 * paths under version + "/bravoboard". The async overloads run the matching sync call on a new
 * thread.
 */
public class BravoBoardService extends App42Service {

	String appName;
	private String resource = "bravoboard";

	/**
	 * version is fixed at "1.0" and becomes the first path segment of every URL built below, so
	 * changing it moves every request.
	 */
	public BravoBoardService(String apiKey, String secretKey, String appName) {
		this.apiKey = apiKey;
		this.secretKey = secretKey;
		this.appName = appName;
		version = "1.0";
	}

	/**
	 * Adds a new activity to Bravo Board.
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param comment
	 *            The new item to be placed
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return BravoBoard object
	 * 
	 */

	public BravoBoard postActivity(String userId, String comment) {
		// Each call gets its own random item id, so this overload always starts a new item. To add
		// to an existing item, use postActivityWithItemId.
		Util.throwExceptionIfNullOrBlank(userId, "User Id");
		Util.throwExceptionIfNullOrBlank(comment, "Comment");
		try {
			StringBuffer strBufferRequest = new StringBuffer();
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			// signParams is the map that gets signed. httpHeaders copies it before the body or
			// any request value is added, so those values are signed but never sent as headers.
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			// The random double's bit pattern becomes the id. For example, 0.5 has the bits
			// 0x3FE0000000000000, which gives "3fe0000000000000". Leading zeros are dropped, so
			// 0.0 gives "0".
			String uniqueId = Long.toHexString(Double.doubleToLongBits(Math
					.random()));
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("itemId", uniqueId);
			jsonObject.put("comment", comment);
			// Wraps the fields as {"app42":{"bravo":{"userId":...,"itemId":...,"comment":...}}}.
			// Key order inside the inner object follows JSONObject, not the order of the put
			// calls.
			strBufferRequest.append("{").append("\"app42\":{").append("\"")
					.append("bravo").append("\":")
					.append(jsonObject.toString()).append("}}");
			App42Log
					.debug(" Json String : " + strBufferRequest.toString());
			// The body string is signed exactly as it is sent. The same strBufferRequest text must
			// reach executePost, or the signature will not match it.
			signParams.put("body", strBufferRequest.toString());
			// The signature has to be computed after every value is in signParams. It goes only
			// into httpHeaders, so it is never part of the data it signs.
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			// With the defaults this is "1.0/bravoboard/comment".
			String baseURL = version + "/" + resource + "/comment";
			String response = RESTConnectorCache.getInstance().executePost(
					baseURL, requestInfo, strBufferRequest.toString(),
					httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously adds a new activity to Bravo Board
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param comment
	 *            The new item to be placed
	 * @param callBack
	 *            The callback object
	 * 
	 */

	public void postActivity(final String userId, final String comment,
			App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		// Only callBack is checked before the thread starts. A blank userId or comment is rejected
		// inside postActivity on the new thread, so that error arrives through callBack.
		new PostActivityThread(this, userId, comment, callBack).start();
	}

	/**
	 * Adds a new activity to Bravo Board with specified itemId
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param itemId
	 *            The itemId of the item to be place into Bravo Board
	 * @param comment
	 *            The new item to be placed
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return BravoBoard object
	 * 
	 */

	public BravoBoard postActivityWithItemId(String userId, String itemId,
			String comment) {
		// This builds the same request as postActivity(userId, comment), except that the caller's
		// itemId replaces the random one, so several comments can go to one item.
		Util.throwExceptionIfNullOrBlank(userId, "User Id");
		Util.throwExceptionIfNullOrBlank(itemId, "Item Id");
		Util.throwExceptionIfNullOrBlank(comment, "Comment");

		try {
			StringBuffer strBufferRequest = new StringBuffer();
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("itemId", itemId);
			jsonObject.put("comment", comment);
			strBufferRequest.append("{").append("\"app42\":{").append("\"")
					.append("bravo").append("\":")
					.append(jsonObject.toString()).append("}}");
			App42Log
					.debug(" Json String : " + strBufferRequest.toString());
			// As in postActivity, the exact body text is what gets signed.
			signParams.put("body", strBufferRequest.toString());
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));
			String baseURL = version + "/" + resource + "/comment";
			String response = RESTConnectorCache.getInstance().executePost(
					baseURL, requestInfo, strBufferRequest.toString(),
					httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asnchronously adds a new activity to Bravo Board with specified itemId
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param itemId
	 *            The itemId of the item to be place into Bravo Board
	 * @param comment
	 *            The new item to be placed
	 * @param callBack
	 *            The callback object
	 * 
	 */
	public void postActivityWithItemId(final String userId,
			final String itemId, final String comment, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		// Returns at once; the result is delivered to callBack from the worker thread.
		new PostActivityWithItemIdThread(this, userId, itemId, comment, callBack)
				.start();
	}

	/**
	 * Adds a new activity to Bravo Board with specified tag
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param comment
	 *            The new item to be placed
	 * @param tagName
	 *            The tag name
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return BravoBoard object
	 * 
	 */
	public BravoBoard postActivity(String userId, String comment,
			String tagName) {
		Util.throwExceptionIfNullOrBlank(userId, "userID");
		Util.throwExceptionIfNullOrBlank(comment, "Comment");
		Util.throwExceptionIfNullOrBlank(tagName, "tagName");
		// The tag is not put in the body; it travels as a meta header. It is set before
		// populateMetaHeaderParams runs below, so it can be among the values copied into
		// httpHeaders.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("tag", tagName);
		setOtherMetaHeaders(map);
		try {
			StringBuffer strBufferRequest = new StringBuffer();
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			// The item id is random, as in postActivity(userId, comment).
			String uniqueId = Long.toHexString(Double.doubleToLongBits(Math
					.random()));
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("itemId", uniqueId);
			jsonObject.put("comment", comment);
			strBufferRequest.append("{").append("\"app42\":{").append("\"")
					.append("bravo").append("\":")
					.append(jsonObject.toString()).append("}}");
			App42Log
					.debug(" Json String : " + strBufferRequest.toString());
			signParams.put("body", strBufferRequest.toString());
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			String baseURL = version + "/" + resource + "/comment";
			String response = RESTConnectorCache.getInstance().executePost(
					baseURL, requestInfo, strBufferRequest.toString(),
					httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Adds a new activity asynchronously to Bravo Board with specified tag
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param comment
	 *            The new item to be placed
	 * @param tagName
	 *            The tag name
	 * @param callBack
	 *            The callback object
	 * 
	 */
	public void postActivity(final String userId, final String comment,
			final String tagName, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new PostActivityWithTagThread(this, userId, comment, tagName, callBack)
				.start();
	}

	/**
	 * Adds a new activity to Bravo Board with specified tag and itemId
	 * 
	 * @param userId
	 *            The id of the user who post the comment
	 * @param itemId
	 *            The id of the item where the user wants to give bravo
	 * @param comment
	 *            The new item to be placed
	 * @param tagName
	 *            The tag name
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return BravoBoard object
	 * 
	 */
	public BravoBoard postActivityWithItemId(String userId, String itemId,
			String comment, String tagName) {
		Util.throwExceptionIfNullOrBlank(userId, "userID");
		Util.throwExceptionIfNullOrBlank(itemId, "itemID");
		Util.throwExceptionIfNullOrBlank(comment, "Comment");
		Util.throwExceptionIfNullOrBlank(tagName, "tagName");
		// The tag is set before populateMetaHeaderParams for the same reason as in postActivity
		// with a tag. The item id comes from the caller instead of being random.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("tag", tagName);
		setOtherMetaHeaders(map);
		try {
			StringBuffer strBufferRequest = new StringBuffer();
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("userId", userId);
			jsonObject.put("itemId", itemId);
			jsonObject.put("comment", comment);

			strBufferRequest.append("{").append("\"app42\":{").append("\"")
					.append("bravo").append("\":")
					.append(jsonObject.toString()).append("}}");
			App42Log
					.debug(" Json String : " + strBufferRequest.toString());
			signParams.put("body", strBufferRequest.toString());
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			String baseURL = version + "/" + resource + "/comment";
			String response = RESTConnectorCache.getInstance().executePost(
					baseURL, requestInfo, strBufferRequest.toString(),
					httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Adds a new activity asynchronously to Bravo Board with specified tag and
	 * item id
	 * 
	 * @param itemId
	 *            The id of the item where the user wants to give bravo
	 * @param userId
	 *            The id of the user who post the comment
	 * @param comment
	 *            The new item to be placed
	 * @param tagName
	 *            The tag name
	 * @param callBack
	 *            The callback object
	 * 
	 */
	public void postActivityWithItemId(final String userId,
			final String itemId, final String comment, final String tagName,
			App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		// Argument order here is userId, itemId, comment, tagName, the same order
		// postActivityWithItemId takes.
		new PostActivityWithItemIdAndTagThread(this, userId, itemId, comment, tagName,
				callBack).start();
	}

	/**
	 * Gets the Bravo Board activities based on the specified user id.
	 * 
	 * @param userId
	 *            The id of the user
	 * @param max
	 *            The maximum number of records to be returned
	 * @param offset
	 *            The offset from the head of result set
	 * 
	 * @throws An
	 *             App42Exception
	 * @return An array list of BravoBoard
	 */

	public ArrayList<BravoBoard> getActivityByUser(String userId, int max,
			int offset) {
		Util.throwExceptionIfNullOrBlank(userId, "User Id");
		// max is validated, but offset is passed through as given.
		Util.validateMax(max);
		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			// These values are added after httpHeaders was copied, so they are signed only. They
			// reach the server through the path built below.
			signParams.put("userId", userId);
			// "" + max gives decimal text, for example 10 → "10", which is the same text placed in
			// the path.
			signParams.put("max", "" + max);
			signParams.put("offset", "" + offset);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			// Example: userId "u1", max 10, offset 0 → "1.0/bravoboard/activities/u1/10/0".
			String baseURL = version + "/" + resource + "/activities" + "/"
					+ userId + "/" + max + "/" + offset;
			String response = RESTConnectorCache.getInstance().executeGet(
					baseURL, requestInfo, httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildArrayResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously gets the Bravo Board activities based on the specified
	 * user id.
	 * 
	 * @param userId
	 *            The id of the user
	 * @param max
	 *            The maximum number of records to be returned
	 * @param offset
	 *            The offset from the head of result set
	 * @param callBack
	 *            The callback object
	 * 
	 */

	public void getActivityByUser(final String userId, final int max,
			final int offset, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		// userId, max and offset are checked on the new thread, inside getActivityByUser.
		new GetActivityByUserThread(this, userId, max, offset, callBack).start();
	}

	/**
	 * Gets the count of the Bravo Board activities.
	 * 
	 * @param userId
	 *            The id of the user
	 * 
	 * @throws An
	 *             App42Exception
	 * @return App42Response object
	 * 
	 */
	public App42Response getActivityCountByUser(String userId) {
		// The response is only filled once executeGet returns. A failed request throws, so this
		// method never returns a response marked unsuccessful.
		App42Response response = new App42Response();
		Util.throwExceptionIfNullOrBlank(userId, "userId");

		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			signParams.put("userId", userId);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));
			// Example: userId "u1" → "1.0/bravoboard/activity/userId/u1/count".
			String baseURL = version + "/" + resource + "/activity"
					+ "/userId/" + userId + "/" + "count";
			String jsonRes = RESTConnectorCache.getInstance()
					.executeGet(baseURL,
							requestInfo, httpHeaders, signParams);
			response.setStrResponse(jsonRes);
			response.setResponseSuccess(true);
			// The count is read from the raw JSON, and the raw text is also kept through
			// setStrResponse.
			response.setTotalRecords(new BravoBoardResponseBuilder()
					.getTotalRecords(jsonRes));
			return response;

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously gets the count of the Bravo Board activities
	 * 
	 * 
	 * @param userId
	 *            The id of the user
	 * @param callBack
	 *            The callback object
	 */
	public void getActivityCountByUser(final String userId,
			App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new GetActivityCountByUserThread(this, userId, callBack).start();
	}

	/**
	 * Gets the Bravo Board activities based on the specified tag name.
	 * 
	 * @param tagName
	 *            The tag name
	 * @param max
	 *            The maximum number of records to be returned
	 * @param offset
	 *            The offset from the head of result set
	 * 
	 * @throws An
	 *             App42Exception
	 * @return An array list of BravoBoard
	 */

	public ArrayList<BravoBoard> getActivityByTag(String tagName, int max,
			int offset) {
		Util.throwExceptionIfNullOrBlank(tagName, "tagName");
		Util.validateMax(max);
		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			// The tag is signed under the key "tagName". Here it is a path value, not the meta
			// header the post methods use.
			signParams.put("tagName", tagName);
			signParams.put("max", "" + max);
			signParams.put("offset", "" + offset);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			// Example: tag "news", max 10, offset 0 →
			// "1.0/bravoboard/comment/paging/tag/news/10/0".
			String baseURL = version + "/" + resource
					+ "/comment/paging/tag" + "/" + tagName + "/" + max
					+ "/" + offset;
			String response = RESTConnectorCache.getInstance().executeGet(
					baseURL, requestInfo, httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildArrayResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously gets the Bravo Board activities based on the specified tag
	 * name.
	 * 
	 * @param tagName
	 *            The tag name
	 * @param max
	 *            The maximum number of records to be returned
	 * @param offset
	 *            The offset from the head of result set
	 * @param callBack
	 *            The callback object
	 * 
	 */

	public void getActivityByTag(final String tagName, final int max,
			final int offset, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new GetActivityByTagThread(this, tagName, max, offset, callBack).start();
	}

	/**
	 * Gets the count of the Bravo Board activities.
	 * 
	 * @param tagName
	 *            The tag name
	 * 
	 * @throws An
	 *             App42Exception
	 * @return App42Response object
	 * 
	 */
	public App42Response getActivityCountByTag(String tagName) {
		App42Response response = new App42Response();
		Util.throwExceptionIfNullOrBlank(tagName, "Tag Name");

		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			signParams.put("tagName", tagName);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));
			// Example: tag "news" → "1.0/bravoboard/comment/tag/news/count".
			String baseURL = version + "/" + resource + "/comment" + "/tag/"
					+ tagName + "/" + "count";
			String jsonRes = RESTConnectorCache.getInstance()
					.executeGet(baseURL,
							requestInfo, httpHeaders, signParams);
			response.setStrResponse(jsonRes);
			response.setResponseSuccess(true);
			response.setTotalRecords(new BravoBoardResponseBuilder()
					.getTotalRecords(jsonRes));
			return response;

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously gets the count of the Bravo Board activities
	 * 
	 * @param tagName
	 *            The tag name
	 * @param callBack
	 *            The callback object
	 * 
	 */
	public void getActivityCountByTag(final String tagName,
			App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new GetActivityCountByTagThread(this, tagName, callBack).start();
	}

	/**
	 * Add a tag to the Bravo Board.
	 * 
	 * @param tag
	 *            the new tag to be added
	 * @param commentId
	 *            The id of the comment to be added
	 * @param userId
	 *            The id of the user
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return BravoBoard object
	 * 
	 */
	public BravoBoard addTagToActivity(String tag, String commentId,
			String userId) {
		// This is a PUT on an existing comment, whereas creating a comment uses POST. All three
		// values go in the signed body, not in the path.
		Util.throwExceptionIfNullOrBlank(tag, "tag");
		Util.throwExceptionIfNullOrBlank(commentId, "commentId");
		Util.throwExceptionIfNullOrBlank(userId, "userId");
		try {
			StringBuffer strBufferRequest = new StringBuffer();
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("tag", tag);
			jsonObject.put("commentId", commentId);
			jsonObject.put("userId", userId);
			// The body is {"app42":{"bravo":{"tag":...,"commentId":...,"userId":...}}}.
			strBufferRequest.append("{").append("\"app42\":{").append("\"")
					.append("bravo").append("\":")
					.append(jsonObject.toString()).append("}}");
			App42Log
					.debug(" Json String : " + strBufferRequest.toString());
			signParams.put("body", strBufferRequest.toString());
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			// The path carries no ids, so the comment is identified only by the body.
			String baseURL = version + "/" + resource + "/addtagtocomment";
			String response = RESTConnectorCache.getInstance().executePut(
					baseURL, requestInfo, strBufferRequest.toString(),
					httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildResponse(response);

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously add a tag to the Bravo Board.
	 * 
	 * @param tag
	 *            The new tag to be added
	 * @param commentId
	 *            The id of the comment to be added
	 * @param userId
	 *            The id of the user
	 * @param callBack
	 *            The callback object
	 * 
	 */

	public void addTagToActivity(final String tag, final String commentId,
			final String userId, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new AddTagToActivityThread(this, tag, commentId, userId, callBack)
				.start();
	}

	/**
	 * Gets the Bravo Board activities based on the specified item id.
	 * 
	 * @param itemId
	 *            The id of the item
	 * 
	 * @throws An
	 *             App42Exception
	 * @return An array list of BravoBoard
	 */

	public ArrayList<BravoBoard> getActivityByItem(String itemId) {
		// This is the unpaged variant: no max or offset is sent or signed.
		Util.throwExceptionIfNullOrBlank(itemId, "Item Id");
		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			signParams.put("itemId", itemId);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			// Example: itemId "i1" → "1.0/bravoboard/comment/item/i1".
			String baseURL = version + "/" + resource + "/comment/item" + "/"
					+ itemId;
			String response = RESTConnectorCache.getInstance().executeGet(
					baseURL, requestInfo, httpHeaders, signParams);
			return new BravoBoardResponseBuilder().buildArrayResponse(response);

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Gets the Bravo Board activities for the paging support. Based on the
	 * specified item id.
	 * 
	 * @param itemId
	 *            The id of the item
	 * @param max
	 *            The maximum number of records to be returned
	 * @param offset
	 *            The offset from the head of result set
	 * 
	 * @throws An
	 *             App42Exception
	 * @return An array list of BravoBoard
	 */

	public ArrayList<BravoBoard> getActivityByItem(String itemId, int max,
			int offset) {
		Util.throwExceptionIfNullOrBlank(itemId, "itemId");
		Util.validateMax(max);
		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			signParams.put("itemId", itemId);
			signParams.put("max", "" + max);
			signParams.put("offset", "" + offset);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			// Example: itemId "i1", max 10, offset 0 → "1.0/bravoboard/comment/item/i1/10/0".
			String baseURL = version + "/" + resource + "/comment" + "/item"
					+ "/" + itemId + "/" + max + "/" + offset;
			String response = RESTConnectorCache.getInstance().executeGet(
					baseURL, requestInfo, httpHeaders, signParams);
			System.out.println(response);
			return new BravoBoardResponseBuilder().buildArrayResponse(response);
		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Gets the Bravo Board activities. Based on the specified item id in async
	 * mode.
	 * 
	 * @param itemId
	 *            The id of the item
	 * @param max
	 *            The maximum number of records
	 * @param offset
	 *            The offset from the head of result set
	 * @param callBack
	 *            The callback object
	 */

	public void getActivityByItem(final String itemId, final int max,
			final int offset, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		// The paged and unpaged async variants run on separate worker classes. Only callBack is
		// checked here.
		new GetActivityByItemPagedThread(this, itemId, max, offset, callBack).start();
	}

	/**
	 * Asynchronously gets the Bravo Board activities based on the specified
	 * item id.
	 * 
	 * @param itemId
	 *            The id of the item
	 * @param callBack
	 *            The callback object
	 */

	public void getActivityByItem(final String itemId, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new GetActivityByItemThread(this, itemId, callBack).start();
	}

	/**
	 * Gets the count of the Bravo Board activities.
	 * 
	 * @param itemId
	 *            The id of the item
	 * 
	 * @throws An
	 *             App42Exception
	 * @return App42Response object
	 * 
	 */
	public App42Response getActivityCountByItem(String itemId) {
		App42Response response = new App42Response();
		Util.throwExceptionIfNullOrBlank(itemId, "itemId");

		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			signParams.put("itemId", itemId);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));
			// Example: itemId "i1" → "1.0/bravoboard/comment/item/i1/count".
			String baseURL = version + "/" + resource + "/comment" + "/item"
					+ "/" + itemId + "/" + "count";
			String jsonRes = RESTConnectorCache.getInstance()
					.executeGet(baseURL,
							requestInfo, httpHeaders, signParams);
			response.setStrResponse(jsonRes);
			response.setResponseSuccess(true);
			response.setTotalRecords(new BravoBoardResponseBuilder()
					.getTotalRecords(jsonRes));
			return response;

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously gets the count of the Bravo Board activities
	 * 
	 * 
	 * @param itemId
	 *            The id of the item
	 * @param callBack
	 *            The callback object
	 */
	public void getActivityCountByItem(final String itemId,
			App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new GetActivityCountByItemThread(this, itemId, callBack).start();
	}

	/**
	 * Delete the activity of the Bravo Board.
	 * 
	 * @param activityId
	 *            The id of the activity to be deleted
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return App42Response object
	 * 
	 */

	public App42Response deleteActivityById(String activityId) {
		Util.throwExceptionIfNullOrBlank(activityId, "activityId");
		App42Response response = new App42Response();
		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			// The value is signed under the key "commentId", not "activityId". Because the key
			// name is part of the signed data, it has to stay as it is.
			signParams.put("commentId", activityId);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));

			String baseURL = version + "/" + resource + "/deleteComment/"
					+ activityId;
			String res = RESTConnectorCache.getInstance().executeDelete(
					baseURL, requestInfo, httpHeaders, signParams);
			// The raw server text is returned as is; no builder parses a delete result.
			response.setStrResponse(res);
			response.setResponseSuccess(true);
			return response;

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously delete the activity of the Bravo Board.
	 * 
	 * @param activityId
	 *            The id of the activity to be deleted
	 * @param callBack
	 *            The callback object
	 * 
	 */

	public void deleteActivityById(final String activityId,
			App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		new DeleteActivityByIdThread(this, activityId, callBack).start();
	}

	/**
	 * Delete the tag of the Bravo Board.
	 * 
	 * @param commentId
	 *            The id of the comment to be deleted
	 * @param userId
	 *            The user id
	 * @param tag
	 *            The tag which wants to be deleted
	 * 
	 * @throws An
	 *             App42Exception
	 * 
	 * @return App42Response object
	 * 
	 */
	public App42Response deleteTag(String commentId, String userId, String tag) {
		// The arguments arrive as commentId, userId, tag, but the checks run userId first. If
		// several arguments are blank, the userId error is the one reported.
		Util.throwExceptionIfNullOrBlank(userId, "userId");
		Util.throwExceptionIfNullOrBlank(commentId, "activityId");
		Util.throwExceptionIfNullOrBlank(tag, "tagName");
		App42Response response = new App42Response();
		try {
			Hashtable<String, String> requestInfo = new Hashtable<String, String>();
			Hashtable<String, String> httpHeaders = new Hashtable<String, String>();
			Hashtable<String, String> signParams = populateSignParams();
			Hashtable<String, String> metaHeaders = populateMetaHeaderParams();
			httpHeaders.putAll(signParams);
			httpHeaders.putAll(metaHeaders);
			signParams.put("userId", userId);
			signParams.put("commentId", commentId);
			signParams.put("tagName", tag);
			httpHeaders.put("signature", Util.sign(secretKey,
					signParams));
			// Example: commentId "c1", userId "u1", tag "news" →
			// "1.0/bravoboard/deleteTag/c1/u1/news". The order matches the argument order.
			String baseURL = version + "/" + resource + "/deleteTag" + "/"
					+ commentId + "/" + userId + "/" + tag;
			String res = RESTConnectorCache.getInstance().executeDelete(
					baseURL, requestInfo, httpHeaders, signParams);
			response.setStrResponse(res);
			response.setResponseSuccess(true);
			return response;

		} catch (App42Exception e) {
			throw e;
		} catch (Exception e) {
			throw new App42Exception(e);
		}
	}

	/**
	 * Asynchronously delete the tag of the Bravo Board.
	 * 
	 * @param commentId
	 *            The id of the comment to be deleted
	 * @param userId
	 *            The user id
	 * @param tag
	 *            The tag which wants to be deleted
	 * @param callBack
	 *            The callback object
	 * 
	 */
	public void deleteTag(final String commentId, final String userId,
			final String tag, App42CallBack callBack) {
		Util.throwExceptionIfNullOrBlank(callBack, "callBack");
		// Arguments are handed to the worker in the same order deleteTag takes them.
		new DeleteTagThread(this, commentId, userId, tag, callBack)
				.start();
	}

}
