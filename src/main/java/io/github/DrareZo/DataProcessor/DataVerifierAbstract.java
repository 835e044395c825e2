/*
 * Validation helpers for string values: each isType check parses or compares the text and returns
 * whether it fits, and on failure stores a message that getErrorCode returns until a later failure
 * replaces it.
 */
package io.github.DrareZo.DataProcessor;

public abstract class DataVerifierAbstract implements Cloneable {
	private String errorCode;
	
	public boolean isTypeTrueOrFalse(String type){
		// Only exact lowercase text passes, so "True" fails here even though getBoolean would
		// lowercase it.
		if (!type.equals("true") && !type.equals("false")){
			errorCode = "Type can only be set to true or false.";
			return false;
		}
		return true;
	}
	
	protected boolean getBoolean(String value){
		if (value.toLowerCase().equals("true")){
			return true;
		}else{
			return false;
		}
	}
	
	protected boolean isTypeIntValue(String value){
		try{
			Integer.parseInt(value);
			return true;
		}catch(NumberFormatException e){
			errorCode = "The value entered must be a integer";
			return false;
		}
	}
	
	protected long getLongValue(String value){
		return Long.parseLong(value);		
	}
	
	protected boolean isTypeLongValue(String value){
		try{
			Long.parseLong(value);
			return true;
		}catch(NumberFormatException e){
			errorCode = "The value entered must be a number";
			return false;
		}
	}
	
	protected int getIntValue(String value){
		return Integer.parseInt(value);		
	}	
	
	public String getErrorCode(){
		return errorCode;
	}
}
