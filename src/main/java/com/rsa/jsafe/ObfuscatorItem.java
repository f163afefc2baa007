package com.rsa.jsafe;

import java.io.Serializable;

final class ObfuscatorItem implements Serializable {
  
  private Object data;
  private int dataType;
  private boolean power = false;
  private boolean obfuscated = false;
  private ObfuscatorItemFunction oif;

  ObfuscatorItem(Object messageData, int messageDataType, 
    boolean messageAttr) {

    dataType = messageDataType;
    // type 4 marks an item without data
    if (dataType == 4) 
      return ;
    
    data = messageData;
    power = messageAttr;

    if (power) {  
      oif = new ObfuscatorItemFunction(dataType);
      obfuscate();
    }

  }

  boolean getPower() {
    return power;
  }

  boolean getObfuscationState() {
    return obfuscated;
  }

  void obfuscate() {
    if (obfuscated || !power || oif == null)
      return;

    // executed only if the ObfuscatorItem is not obfuscated already
    oif.performXOR(data);
    // data is obfuscated inplace.
    obfuscated = true;     
                             
  }
  void deobfuscate() {
    // executed only if the ObfuscatorItem is obfuscated
    if (!obfuscated || !power || oif == null)
      return;
      
    oif.performXOR(data);
    //data is deobfuscated inplace.
    obfuscated = false;   
  }
  void overwrite() {

    JSAFE_Obfuscator.overwrite(data);
    obfuscated = false;
  }
  synchronized void copy(Object recipMsgData) {
    // applies this item's XOR mask to the given data while obfuscated
    if (!obfuscated) return;
    oif.performXOR(recipMsgData);
  }   
  protected void destroy() {

    if (data != null)
      JSAFE_Obfuscator.overwrite(data);
    if (oif != null) 
      oif.destroy();
        
    data = null;
    dataType = 4;
    oif = null;
    obfuscated = false;
                     
  }
}
