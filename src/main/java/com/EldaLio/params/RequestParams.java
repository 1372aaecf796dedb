/*
 * Builds the key/value maps that the app's network calls send as request parameters. Every builder
 * starts from baseParams, a new map holding gid, gameVer, agent and package, so each request gets
 * its own map and callers may change it. Many builders then pass that map through addDeviceParams.
 * It adds device, network and patch fields from one DeviceInfo that is created lazily and shared
 * by all calls. Request-specific fields come last, usually with the caller's authorization under
 * userCode. Most values are Strings, but patch, oneKey and one length variant carry numbers, so
 * consumers must accept Object values.
 */
package com.EldaLio.params;

import android.content.Context;
import android.text.TextUtils;

import com.EldaLio.config.AppConfig;
import com.EldaLio.data.entity.Product;
import com.EldaLio.common.ExtraDataInfo;
import com.EldaLio.common.LApplication;
import com.EldaLio.common.PaymentInfo;
import com.EldaLio.user.OnLineUser;
import com.EldaLio.util.DeviceInfo;
import com.EldaLio.util.SharedPreUtil;

import java.util.HashMap;

public class RequestParams {
    /**
     * Created on the first addDeviceParams call and reused by every later call for as long as the
     * class stays loaded.
     */
    private static DeviceInfo deviceInfo;

    /**
     * Returns a new HashMap on every call, so builders can add or overwrite keys without affecting
     * other requests. The package name always comes from the application context, never from a
     * caller-supplied context.
     */
    private static HashMap<String,Object> baseParams(){
        HashMap<String,Object> params = new HashMap<>();
        params.put("gid", AppConfig.appId);
        params.put("gameVer", AppConfig.gameVersion);
        params.put("agent", AppConfig.agent+"");
        params.put("package" ,LApplication.getAppContext().getPackageName());
        return params;
    }

    /**
     * Mutates and returns the same map it is given, so the argument and the return value are one
     * object. Keys written here overwrite earlier values under the same name, and callers add
     * their own fields afterwards. The context is used only for the two shared-preference reads of
     * patch state.
     */
    public static HashMap<String,Object> addDeviceParams(Context context, HashMap<String,Object> params){
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfo();
        }
        // Concatenating with an empty string turns each getter result into a String, so a null
        // from DeviceInfo is sent as the text "null" rather than being left out.
        params.put("udid",deviceInfo.getUdid()+"");


        params.put("mac",deviceInfo.getMac()+"");

        params.put("serial",deviceInfo.getSerial()+"");
        // 获取IMEI号
        params.put("imei", deviceInfo.getImei());
        // 获取IMEI号2
        params.put("imei2", deviceInfo.getImei2());
        params.put("systemId",deviceInfo.getSystemId()+"");
        params.put("systemInfo",deviceInfo.getSystemInfo()+"");
        params.put("screen",deviceInfo.getScreen()+"");

        // Fixed to "1" for every device-aware request; builders that put their own type must skip
        // this method or write theirs afterwards.
        params.put("type", "1");
        params.put("net", deviceInfo.getNetType()+"");
		// When no patch SDK version has been stored, the default "0" applies, which takes the
		// first branch below.
		String appVersion = SharedPreUtil.getString(context, "PATCH_SDK_VERSION", "0");
		// Only a stored patch SDK version equal to "3.4" sends the stored dex version; any other
		// value sends the String "1". Example: stored "3.4" with dex version 5 gives patch =
		// Integer 5, while stored "3.3" gives patch = "1". The two branches therefore put
		// different value types under the same key.
		if(! "3.4".equals(appVersion)){
			params.put("patch", "1");
		}else{
			//获取热修复版本
			int dexVersion = SharedPreUtil.getInt(context, "PATCH_DEX_VERSION",1);
			// Falls back to 1 when no dex version is stored, so patch equals 1 in both branches
			// unless a dex version has been saved.
			params.put("patch", dexVersion);
		}
        return params;
    }

    /**
     * Produces the same fields as deviceParams, but a null context is passed to addDeviceParams
     * unchanged instead of being replaced by the application context.
     */
    public static HashMap<String,Object> deviceBaseParams(Context context){
        HashMap<String,Object> params = baseParams();

        return addDeviceParams(context, params);
    }


    public static HashMap<String,Object> loginParams(Context context,String user, String pass){
        HashMap<String,Object> params = baseParams();
        // A null context is swapped for the application context before the preference reads in
        // addDeviceParams. loginParams, smsParams and deviceParams do this; the other device-aware
        // builders pass the caller's context as given.
        context = context == null ? LApplication.getAppContext() : context;
        params = addDeviceParams(context, params);
        params.put("userName", user);
        params.put("password", pass);
        return params;
    }

    public static HashMap<String,Object> smsParams(Context context,String mobile, String code,String codeType ){
        HashMap<String,Object> params = baseParams();
        context = context == null ? LApplication.getAppContext() : context;
        params = addDeviceParams(context, params);
        params.put("mobile", mobile);
        params.put("code", code);
        params.put("codeType", codeType);
        return params;
    }

    public static HashMap<String,Object> deviceParams(Context context){
        HashMap<String,Object> params = baseParams();
        context = context == null ? LApplication.getAppContext() : context;
        return addDeviceParams(context, params);
    }

    public static HashMap<String,Object> tokenParams(Context context, String uid, String token, String userName, String extra){
        // Nesting baseParams inside addDeviceParams yields the same map as the two-step form used
        // in loginParams.
        HashMap<String,Object> params = addDeviceParams(context,baseParams());
        params.put("uid",uid);
        params.put("token",token);
        params.put("userName",userName);
        params.put("extra",extra);
        return params;
    }

    public static HashMap<String,Object> oneKeyLoginParams(Context context, String userName, String password,int sdkType){
        HashMap<String,Object> params = addDeviceParams(context,baseParams());
        params.put("userName",userName);
        params.put("password",password);
        // The int sdkType is boxed as an Integer, so oneKey is one of the numeric values in an
        // otherwise mostly String map.
        params.put("oneKey",sdkType);
        return params;
    }

    public static HashMap<String,Object> mobileLoginParams(Context context, String mobile, String pass, String code){
        HashMap<String,Object> params = addDeviceParams(context, baseParams());
        params.put("mobile",mobile);
        params.put("password",pass);
        params.put("code",code);
        return params;
    }

    public static HashMap<String,Object> realNameParams(Context context, String realName, String idCard,String authorization){
        // Sends only the base fields plus identity data. No device fields are added here, unlike
        // the login and mobile-binding builders.
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("realName",realName);
        params.put("IDCard",idCard);
        return params;
    }

    public static HashMap<String,Object> userCodeParams(Context context, String authorization){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        return params;
    }

    public static HashMap<String,Object> registerParams(Context context, String user, String password,String authorization){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("userName",user);
        params.put("password",password);
        return params;
    }

    public static HashMap<String,Object> bindMobileParams(Context context, String mobile, String pass,String code,String authorization){
        HashMap<String,Object> params = addDeviceParams(context,baseParams());
        params.put("userCode",authorization);
        params.put("mobile",mobile);
        params.put("password",pass);
        params.put("code",code);
        return params;
    }

    public static HashMap<String,Object> verifyMobileParams(Context context, String mobile,String code, String authorization){
        HashMap<String,Object> params = addDeviceParams(context,baseParams());
        params.put("userCode",authorization);
        params.put("mobile", mobile);
        params.put("code", code);
        return params;
    }
    public static HashMap<String,Object> changePasswordParams(Context context,String passwordold,String passwordnew,String authorization){
        HashMap<String,Object> params = baseParams();
        params.put("passwordOld",passwordold);
        params.put("passwordNew",passwordnew);
        params.put("userCode",authorization);
        return params;
    }
    public static HashMap<String,Object> mobileTypeParams(Context context,String mobile,String type){
        HashMap<String,Object> params = baseParams();
        params.put("mobile",mobile);
        // This builder skips addDeviceParams, so the caller's type value is sent as given and is
        // not overwritten by the device type "1".
        params.put("type",type);
        return params;
    }
    public static HashMap<String,Object> resetPasswordParams(Context context,String mobile,String code,String password){
        HashMap<String,Object> params = baseParams();
        params.put("mobile",mobile);
        params.put("code",code);
        params.put("password",password);
        return params;
    }


    //record all logs
    public static HashMap<String,Object> logParams(Context context, String logMsg){
        // The log text goes out alongside the full set of device fields.
        HashMap<String,Object> params = addDeviceParams(context,baseParams());
        params.put("log",logMsg);
        return params;
    }
    public static HashMap<String, Object> roleParams(Context context, ExtraDataInfo extraInfo,String authorization){
        HashMap<String,Object> params = addDeviceParams(context, baseParams());
        // A null authorization becomes the text "null" through the string concatenation;
        // onlineUserParams and paymentParams convert it the same way.
        params.put("userCode",authorization+"");
        params.put("sceneId",extraInfo.getScene_Id());
        params.put("processId",extraInfo.getProcessId());
        params.put("roleId",extraInfo.getRoleId());
        // Numeric fields pass through valueOrZero, so empty values go out as "0". Text fields such
        // as roleName and serverName are sent exactly as ExtraDataInfo returns them.
        params.put("roleTime",valueOrZero(extraInfo.getRoleTime()));
        params.put("roleName",extraInfo.getRoleName());
        params.put("serverId",extraInfo.getServerId());
        params.put("serverName",extraInfo.getServerName());
        params.put("level",valueOrZero(extraInfo.getLevel()));
        params.put("vip",valueOrZero(extraInfo.getVip()));
        params.put("balance",valueOrZero(extraInfo.getBalance()));
        params.put("currency",valueOrZero(extraInfo.getCurrency()));
        params.put("power",valueOrZero(extraInfo.getPower()));
        return params;

    }

    /**
     * TextUtils.isEmpty maps both null and "" to "0", and any other string is returned unchanged.
     * For example, a level of "" becomes "0" and "15" stays "15".
     */
    private static String valueOrZero(String param){
        return TextUtils.isEmpty(param) ? "0" : param;
    }

    public static HashMap<String, Object> onlineUserParams(OnLineUser user,String authorization){
        HashMap<String,Object> params = baseParams();
        // No context parameter exists here, so device fields and patch preferences always come
        // from the application context.
        params = addDeviceParams(LApplication.getAppContext(),params);
        params.put("userCode","" +authorization);
        params.put("roleId",user.getRoleId());
        params.put("roleName",user.getRoleName());
        params.put("serverId",user.getServerId());
        params.put("serverName",user.getServerName());
        params.put("userName",user.getUserName());
        return  params;
    }

    public static HashMap<String, Object> paymentParams(Context mContext, PaymentInfo paymentInfo, String authorization){

        HashMap<String,Object> params = addDeviceParams(mContext,baseParams());
        params.put("userCode",authorization+"");
        params.put("billNo",paymentInfo.getBillNo());
        // The product id is sent under the key goodsCode. The role, server and level fields mirror
        // roleParams, with the same "0" fallback for empty numbers.
        params.put("goodsCode",paymentInfo.getProductId());
        params.put("extraInfo",paymentInfo.getExtraInfo());
        params.put("serverId",paymentInfo.getServerId());
        params.put("serverName",paymentInfo.getServerName());
        params.put("roleName",paymentInfo.getRoleName());
        params.put("roleId",paymentInfo.getRoleId());
        params.put("level",valueOrZero(paymentInfo.getLevel()));
        params.put("balance",valueOrZero(paymentInfo.getBalance()));
        params.put("currency",valueOrZero(paymentInfo.getCurrency()));
        params.put("vip",valueOrZero(paymentInfo.getVip()));
        params.put("partyName",paymentInfo.getPartyName());
        return params;
    }

    public static HashMap<String,Object> lengthParams(Context mContext, String authorization, int length){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        // length is sent as a String here (20 becomes "20"), whereas lengthOnlyParams puts the raw
        // int under the same key.
        params.put("length",length+"");
        return  params;
    }
    public static HashMap<String,Object> orderParams(Context mContext, String authorization, String orderId){
        HashMap<String,Object> params = baseParams();
        params.put("userCode", authorization);
        params.put("orderId", orderId);
        return params;
    }

    public static HashMap<String, Object> orderQueryParams(Context mContext, String authorization, String transactionId){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        // The transaction id is sent under the key orderId, so the map has the same shape as
        // orderParams and orderStatusParams.
        params.put("orderId",transactionId);
        return  params;
    }

    public static HashMap<String, Object> orderStatusParams(Context mContext, String authorization, String orderId){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("orderId",orderId);
        return  params;
    }

    public static HashMap<String, Object> userOnlyParams(Context mContext, String authorization){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        return  params;
    }

    public static HashMap<String, Object> cardParams(Context mContext, String authorization,Product product){
        // No device fields are added. Card number, phone, holder name, ID number and expiry are
        // copied straight from Product, and type here carries the card type.
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("card",product.getCardNumber());
        params.put("type",product.getCardType());
        params.put("mobile",product.getPhone());
        params.put("name",product.getUserName());
        params.put("IDCard",product.getIdCard());
        params.put("expDate",product.getExpiry());
        return  params;
    }

    public static HashMap<String, Object> cardOrderParams(Context mContext, String authorization,String card,String orderId){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("orderId",orderId);
        params.put("card",card);
        return  params;
    }

    public static HashMap<String, Object> cardOnlyParams(Context mContext, String authorization,String card){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("card",card);
        return  params;
    }

    public static HashMap<String, Object> deviceBaseOnlyParams(Context mContext){
        HashMap<String,Object> params = addDeviceParams(mContext,baseParams());
        return  params;
    }

    public  static HashMap<String,Object> lengthDeviceParams(Context mContext, String authorization, int length){
        HashMap<String,Object> params = addDeviceParams(mContext,baseParams());
        params.put("userCode",authorization);
        // Converted to a String just as in lengthParams; this variant adds the device fields
        // first.
        params.put("length",length+"");
        return  params;
    }

    public  static  HashMap<String,Object> giftParams(Context mContext, String giftId, String userCode){
        HashMap<String,Object> params = addDeviceParams(mContext,baseParams());
        params.put("userCode",userCode);
        params.put("giftId",giftId);
        return  params;
    }
    public  static  HashMap<String,Object> giftRoleParams(Context mContext, String giftid, String userCode, String serverId,String serverName,String roleid,String roleName){
        // Adds server and role identifiers to the gift request on top of the device fields and
        // userCode.
        HashMap<String,Object> params = addDeviceParams(mContext,baseParams());
        params.put("userCode",userCode);
        params.put("giftId",giftid);
        params.put("serverId",serverId);
        params.put("serverName",serverName);
        params.put("roleId",roleid);
        params.put("roleName",roleName);
        return  params;
    }
    public  static  HashMap<String,Object> lengthOnlyParams(Context mContext, String authorization, int length){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        // Boxed as an Integer, not a String, unlike lengthParams and lengthDeviceParams.
        params.put("length",length);
        return  params;
    }

    public static HashMap<String, Object> plainBaseParams(Context mContext) {
        // plainBaseParams, defaultParams and basicParams each return a fresh base map with nothing
        // added.
        HashMap<String,Object> params = baseParams();
        return params;
    }

    public  static HashMap<String,Object> serverParams(Context mContext,String authorization,String serverId){
        HashMap<String,Object> params = baseParams();
        params.put("userCode",authorization);
        params.put("serverId",serverId);
        return  params;

    }

    public static HashMap<String,Object> defaultParams(){
        HashMap<String,Object> params = baseParams();
        return  params;
    }

    /**
     * 基础参数复用
     */
    public static HashMap<String,Object> basicParams(){
        return baseParams();
    }


    public static HashMap<String,Object> shareParams(Context context, String shareType, String shareContent, String authorization){
        HashMap<String,Object> params = addDeviceParams(context,baseParams());
        params.put("userCode",authorization);
        // The share content is sent under shareId and the share type under style, plus a fixed ver
        // of "3.4", the same literal that addDeviceParams compares the stored patch SDK version
        // against.
        params.put("shareId",shareContent);
        params.put("style",shareType);
        params.put("ver","3.4");
        return params;
    }

    public static HashMap<String, Object> orderParamsNoContext(String authorization, String orderId) {
        // Puts the same fields as orderParams, for callers that have no context to pass.
        HashMap<String,Object> params = baseParams();
        params.put("userCode", authorization);
        params.put("orderId", orderId);
        return params;
    }
}
