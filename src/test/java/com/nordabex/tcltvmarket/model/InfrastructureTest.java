/*
 * Exercises the model layer directly, without any screen. HttpApi.getList and getObject each take
 * three addresses; one test makes the first address unusable and expects the list from a later
 * one, and the other expects an error code and no data when the server refuses every request. The
 * table test walks a TypeInfo row through add, update, query and delete with PersistentSynUtils,
 * and leaves the table empty for later tests in the same process.
 */
package com.nordabex.tcltvmarket.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.nordabex.tcltvmarket.TclTestRunner;
import com.nordabex.tcltvmarket.app.UrlConstant;
import com.nordabex.tcltvmarket.model.database.PersistentSynUtils;
import com.nordabex.tcltvmarket.model.entity.DeviceInfo;
import com.nordabex.tcltvmarket.model.entity.GameInfo;
import com.nordabex.tcltvmarket.model.entity.Group;
import com.nordabex.tcltvmarket.model.entity.TypeInfo;
import com.nordabex.tcltvmarket.model.net.http.HttpApi;
import com.nordabex.tcltvmarket.model.net.http.HttpReqParams;
import com.nordabex.tcltvmarket.model.task.TaskResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import standin.StandInServer;

/** The hall requests (three addresses, failover) and the local tables the screens rest on. */
@RunWith(TclTestRunner.class)
public class InfrastructureTest {

	@BeforeClass
	public static void server() {
		StandInServer.start();
	}

	@Test
	public void requestFallsOverToTheNextAddressAndParsesTheList() {
		HttpReqParams params = new HttpReqParams();
		// Asks for the games of type 1, serialized by toJsonParam as the request body.
		params.setTypeId("1");
		// The first address is the device-id address with "deviceid" replaced by "nosuch", so it
		// cannot answer this request; the parsed list has to come from the second or third
		// address.
		TaskResult<Group<GameInfo>> result = HttpApi.getList(UrlConstant.HTTP_GET_DEVICE_ID.replace("deviceid", "nosuch"),
				UrlConstant.HTTP_GAME_BOX_GAMELIST2, UrlConstant.HTTP_GAME_BOX_GAMELIST3, GameInfo.class, params.toJsonParam());
		// Code 0 marks success; the two games arrive in server order, "Sky Fighter" first.
		assertEquals(0, result.getCode());
		assertEquals(2, result.getData().size());
		assertEquals("Sky Fighter", result.getData().get(0).getGameName());
	}

	@Test
	public void failingAddressesGiveAnErrorResult() {
		// Tries all three device-id addresses with empty parameters.
		TaskResult<DeviceInfo> result = HttpApi.getObject(UrlConstant.HTTP_GET_DEVICE_ID, UrlConstant.HTTP_GET_DEVICE_ID2,
				UrlConstant.HTTP_GET_DEVICE_ID3, DeviceInfo.class, new HttpReqParams().toJsonParam());
		// no device code: the server refuses, no data
		assertEquals(101, result.getCode());
		// An error result carries no data, only its code.
		assertNull(result.getData());
	}

	@Test
	public void tablesKeepWhatIsAddedUntilDeleted() {
		TypeInfo type = new TypeInfo();
		type.setTypeId("7");
		type.setName("Sports");
		// addModel writes the row and sets autoIncrementId on the object passed in, which the
		// assertion reads back.
		PersistentSynUtils.addModel(type);
		assertTrue(Integer.parseInt(type.getAutoIncrementId()) > 0);
		type.setName("Ball games");
		// update changes the stored row in place: the query after it finds exactly one row for
		// typeId 7, holding the new name.
		PersistentSynUtils.update(type);
		Group<TypeInfo> types = PersistentSynUtils.getModelList(TypeInfo.class, " typeId = '7'");
		assertEquals(1, types.size());
		assertEquals("Ball games", types.get(0).getName());
		// execDeleteData takes its clause with the "where" keyword, unlike the getModelList calls;
		// emptying the table keeps later tests in the same process from seeing this row.
		PersistentSynUtils.execDeleteData(TypeInfo.class, "where autoIncrementId>0");
		assertEquals(0, PersistentSynUtils.getModelList(TypeInfo.class, " autoIncrementId>0").size());
	}
}
