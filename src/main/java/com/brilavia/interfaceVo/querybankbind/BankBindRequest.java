package com.brilavia.interfaceVo.querybankbind;

import com.brilavia.base.CommonRequest;

/**
 * Binding query (M007): the common fields name the user.
 */
public class BankBindRequest extends CommonRequest {
}
