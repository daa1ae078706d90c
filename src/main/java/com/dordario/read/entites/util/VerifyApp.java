/*
 * Reads and checks incoming app requests. getParam reads the servlet body as JSON into a
 * BaseRequest and returns its param, gated on app version. verFyRequest checks a request object
 * and a param string, and it writes an encrypted error reply into the BaseResponse when either is
 * missing.
 */
package com.dordario.read.entites.util;

import com.dordario.read.entites.AbstractRequest;
import com.dordario.read.entites.AbstractResponse;
import com.dordario.read.entites.BaseRequest;
import com.dordario.read.entites.BaseResponse;
import com.dordario.read.util.Common;
import com.dordario.read.util.DES3D;
import com.dordario.read.util.JsonMapper;
import com.dordario.read.util.ZipUtil;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

/**
 * 类作用：验证
 */
public class VerifyApp {
	/**
	 * @Function   VerifyApp  getParam
	 * @Description //解析获取runquest中的数据param
	 * @Param [request]
	 * @Return java.lang.String
	 */
	public static String getParam(HttpServletRequest request) throws IOException {
		String jsonStr = Common.convertStreamToString(request.getInputStream());
		BaseRequest baseRequest = Common.jsonToObject(jsonStr, BaseRequest.class);
		baseRequest.getAppToken();
		baseRequest.getClientType();
		int appVersion = baseRequest.getAppVersion();
		String param =baseRequest.getParam();
		// only app versions up to 6 get the param back
		if (appVersion <= 6) {
			return param;
		}
		return "";
	}
	/**
	 * @Function   VerifyApp  verFyRequest
	 * @Param [baseResponse, abstractResponse, request, param]
	 * @Return com.dordario.read.entites.BaseResponse
	 */
	public static BaseResponse verFyRequest(BaseResponse baseResponse,AbstractResponse abstractResponse,
											AbstractRequest request,String param){
		if (request == null) {
			baseResponse.setSysCode("0");
			abstractResponse.setServerCode("201");
			abstractResponse.setMessage("请求参数不对");
			// The error body is turned into JSON, compressed, then DES3D-encrypted with a fixed
			// key, and it replaces the response param. A reader must decrypt, decompress, then
			// parse, in that order.
			String json = JsonMapper.toLogJson(abstractResponse);
			String compress = ZipUtil.compress(json);
			String originParam = DES3D.encrypt(compress, "DES3D_KEY_PLACEHOLDER_CHANGE_ME");
			baseResponse.setParam(originParam);

		}
		// The two checks are independent and have no early return, so with a null request and an
		// empty param both run, and this block overwrites the message and param with the user-id
		// error.
		if (Common.isEmpty(param)){
			baseResponse.setSysCode("0");
			abstractResponse.setServerCode("201");
			abstractResponse.setMessage("用户id不能为空");
			String json = JsonMapper.toLogJson(abstractResponse);
			String compress = ZipUtil.compress(json);
			String originParam = DES3D.encrypt(compress, "DES3D_KEY_PLACEHOLDER_CHANGE_ME");
			baseResponse.setParam(originParam);

		}
		// The same BaseResponse passed in is always returned, and when both checks pass its
		// sysCode and param are left unchanged.
		return baseResponse;
	}

}
