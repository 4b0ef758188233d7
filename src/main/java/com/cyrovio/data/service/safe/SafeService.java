/*
 * Three methods, each taking one String and yielding a Single with one String result.
 */
package com.cyrovio.data.service.safe;

import io.reactivex.Single;

public interface SafeService {
  // 注册 忘记密码 绑定邮箱发送验证码
  Single<String> registerCode(String eMial);
  Single<String> forgetCode(String eMial);
  Single<String> bindingCode(String eMail);
}
