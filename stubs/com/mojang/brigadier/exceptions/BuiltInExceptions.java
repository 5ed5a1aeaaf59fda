// Stand-in for com.mojang.brigadier.exceptions.BuiltInExceptions: the error kinds the parser and builtin argument types raise.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.LiteralMessage;

/**
 * Unlike Brigadier's BuiltInExceptions, this implements no BuiltInExceptionProvider, and each
 * error kind is an instance field rather than a static one.
 */
public class BuiltInExceptions {
    private static Dynamic2CommandExceptionType range(String what, String relation) {
        return new Dynamic2CommandExceptionType((found, limit) -> new LiteralMessage(what + " must not be " + relation + " " + limit + ", found " + found));
    }

    private static SimpleCommandExceptionType simple(String text) {
        return new SimpleCommandExceptionType(new LiteralMessage(text));
    }

    private static DynamicCommandExceptionType dynamic(String prefix, String suffix) {
        return new DynamicCommandExceptionType(value -> new LiteralMessage(prefix + value + suffix));
    }

    private final Dynamic2CommandExceptionType doubleTooLow = range("Double", "less than");
    private final Dynamic2CommandExceptionType doubleTooHigh = range("Double", "more than");
    private final Dynamic2CommandExceptionType floatTooLow = range("Float", "less than");
    private final Dynamic2CommandExceptionType floatTooHigh = range("Float", "more than");
    private final Dynamic2CommandExceptionType integerTooLow = range("Integer", "less than");
    private final Dynamic2CommandExceptionType integerTooHigh = range("Integer", "more than");
    private final Dynamic2CommandExceptionType longTooLow = range("Long", "less than");
    private final Dynamic2CommandExceptionType longTooHigh = range("Long", "more than");
    private final DynamicCommandExceptionType literalIncorrect = dynamic("Expected literal ", "");
    private final SimpleCommandExceptionType readerExpectedStartOfQuote = simple("Expected quote to start a string");
    private final SimpleCommandExceptionType readerExpectedEndOfQuote = simple("Unclosed quoted string");
    private final DynamicCommandExceptionType readerInvalidEscape = dynamic("Invalid escape sequence '", "' in quoted string");
    private final DynamicCommandExceptionType readerInvalidBool = dynamic("Invalid bool, expected true or false but found '", "'");
    private final DynamicCommandExceptionType readerInvalidInt = dynamic("Invalid integer '", "'");
    private final SimpleCommandExceptionType readerExpectedInt = simple("Expected integer");
    private final DynamicCommandExceptionType readerInvalidLong = dynamic("Invalid long '", "'");
    private final SimpleCommandExceptionType readerExpectedLong = simple("Expected long");
    private final DynamicCommandExceptionType readerInvalidDouble = dynamic("Invalid double '", "'");
    private final SimpleCommandExceptionType readerExpectedDouble = simple("Expected double");
    private final DynamicCommandExceptionType readerInvalidFloat = dynamic("Invalid float '", "'");
    private final SimpleCommandExceptionType readerExpectedFloat = simple("Expected float");
    private final SimpleCommandExceptionType readerExpectedBool = simple("Expected bool");
    private final DynamicCommandExceptionType readerExpectedSymbol = dynamic("Expected '", "'");
    private final SimpleCommandExceptionType dispatcherUnknownCommand = simple("Unknown command");
    private final SimpleCommandExceptionType dispatcherUnknownArgument = simple("Incorrect argument for command");
    private final SimpleCommandExceptionType dispatcherExpectedArgumentSeparator = simple("Expected whitespace to end one argument, but found trailing data");
    private final DynamicCommandExceptionType dispatcherParseException = dynamic("Could not parse command: ", "");

    public Dynamic2CommandExceptionType doubleTooLow() { return doubleTooLow; }
    public Dynamic2CommandExceptionType doubleTooHigh() { return doubleTooHigh; }
    public Dynamic2CommandExceptionType floatTooLow() { return floatTooLow; }
    public Dynamic2CommandExceptionType floatTooHigh() { return floatTooHigh; }
    public Dynamic2CommandExceptionType integerTooLow() { return integerTooLow; }
    public Dynamic2CommandExceptionType integerTooHigh() { return integerTooHigh; }
    public Dynamic2CommandExceptionType longTooLow() { return longTooLow; }
    public Dynamic2CommandExceptionType longTooHigh() { return longTooHigh; }
    public DynamicCommandExceptionType literalIncorrect() { return literalIncorrect; }
    public SimpleCommandExceptionType readerExpectedStartOfQuote() { return readerExpectedStartOfQuote; }
    public SimpleCommandExceptionType readerExpectedEndOfQuote() { return readerExpectedEndOfQuote; }
    public DynamicCommandExceptionType readerInvalidEscape() { return readerInvalidEscape; }
    public DynamicCommandExceptionType readerInvalidBool() { return readerInvalidBool; }
    public DynamicCommandExceptionType readerInvalidInt() { return readerInvalidInt; }
    public SimpleCommandExceptionType readerExpectedInt() { return readerExpectedInt; }
    public DynamicCommandExceptionType readerInvalidLong() { return readerInvalidLong; }
    public SimpleCommandExceptionType readerExpectedLong() { return readerExpectedLong; }
    public DynamicCommandExceptionType readerInvalidDouble() { return readerInvalidDouble; }
    public SimpleCommandExceptionType readerExpectedDouble() { return readerExpectedDouble; }
    public DynamicCommandExceptionType readerInvalidFloat() { return readerInvalidFloat; }
    public SimpleCommandExceptionType readerExpectedFloat() { return readerExpectedFloat; }
    public SimpleCommandExceptionType readerExpectedBool() { return readerExpectedBool; }
    public DynamicCommandExceptionType readerExpectedSymbol() { return readerExpectedSymbol; }
    public SimpleCommandExceptionType dispatcherUnknownCommand() { return dispatcherUnknownCommand; }
    public SimpleCommandExceptionType dispatcherUnknownArgument() { return dispatcherUnknownArgument; }
    public SimpleCommandExceptionType dispatcherExpectedArgumentSeparator() { return dispatcherExpectedArgumentSeparator; }
    public DynamicCommandExceptionType dispatcherParseException() { return dispatcherParseException; }
}
