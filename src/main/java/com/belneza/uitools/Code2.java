package com.belneza.uitools;

/**
 * 随机验证码，与 Code 相同：每次 getCode 生成新的4位数字字母码
 */
public class Code2 {

    private static Code2 instance;

    public static Code2 getInstance() {
        if (instance == null) {
            instance = new Code2();
        }
        return instance;
    }

    public String getCode() {
        return Code.getInstance().getCode();
    }
}
