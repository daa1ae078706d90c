/*
 * Round-trips responses through the server's encoding and the app's decoding. serverReply stores
 * the response's class name in className and its JSON, compressed then encrypted, in param.
 * appParse decrypts, uncompresses and parses param into whatever class className names.
 */
package com.dordario.read.util;

import static org.junit.Assert.assertEquals;

import com.dordario.read.entites.BaseResponse;
import com.dordario.read.entites.IResponse;
import com.dordario.read.entites.ext.ClassList;
import com.dordario.read.entites.ext.Grade;
import com.dordario.read.entites.response.BookLendResponse;
import com.dordario.read.entites.response.PersonalInfoResponse;

import java.util.Collections;

import org.junit.Test;

/** The server encodes a reply; the app decodes it with BaseNetApi.handleObjectResponse's steps. */
public class CodecTest {
    private static final String APP_KEY = "ENCRYPTION_KEY_PLACEHOLDER"; // net/ApiClient, net/BaseNetApi

    private static String serverReply(Object response) {
        BaseResponse reply = new BaseResponse();
        reply.setSysCode("0");
        reply.setClassName(response.getClass().getName());
        reply.setParam(DES3D.encrypt(ZipUtil.compress(JsonMapper.toLogJson(response)), APP_KEY));
        return JsonMapper.toLogJson(reply);
    }

    private static IResponse appParse(String body) throws Exception {
        BaseResponse reply = Common.jsonToObject(body, BaseResponse.class);
        String param = ZipUtil.uncompress(DES3D.decrypt(reply.getParam(), APP_KEY));
        // Class.forName fails on a name with surrounding spaces, hence the trim; the cast assumes
        // the named class implements IResponse.
        return (IResponse) Common.jsonToObject(param, Class.forName(reply.getClassName().trim()));
    }

    @Test
    public void appParsesTheServersReplyIntoTheClassItNames() throws Exception {
        ClassList classList = new ClassList();
        classList.setCname("一年级一班");
        Grade grade = new Grade();
        grade.setClasss(Collections.singletonList(classList));
        PersonalInfoResponse response = new PersonalInfoResponse();
        response.setServerCode("200");
        response.setGrades(Collections.singletonList(grade));

        IResponse parsed = appParse(serverReply(response));
        assertEquals("200", parsed.getServerCode());
        // cast element by element as MyDetailsActivity and GradeExpandAdapter do
        Object element = ((PersonalInfoResponse) parsed).getGrades().get(0).getClasss().get(0);
        assertEquals("一年级一班", ((ClassList) element).getCname());
    }

    @Test
    public void bookLendResponseCarriesActsuc() throws Exception {
        BookLendResponse response = new BookLendResponse();
        response.setActsuc(1);
        // The value set before encoding must come back unchanged after the full encode and decode.
        assertEquals(1, (int) ((BookLendResponse) appParse(serverReply(response))).getActsuc());
    }
}
